/*
 * Checks BleManager's framing, write chunking, send throttling and reply matching, using the
 * singleton with a fresh parser and a GATT object whose callback records every written chunk.
 * connect wires a Robolectric GATT and a write characteristic into the manager and marks it
 * connected; disconnect undoes this, because the singleton outlives each test. Outgoing bytes are
 * checked through written and writeSizes. Incoming frames are fed through GattCallback as 20-byte
 * notifications, either whole with receive or piecewise with chunk. frame rebuilds the wire format
 * the parser expects.
 */
package com.bralatix.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;

import com.bralatix.util.AppConfig;
import com.bralatix.util.ChannelType;
import com.bralatix.util.Endpoints;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

@RunWith(RobolectricTestRunner.class)
public class BleManagerTest {

    /**
     * Every written chunk appended in order, so the test can compare the whole output with one
     * expected array.
     */
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    /**
     * One length per write, to check how a packet was split into chunks.
     */
    private final List<Integer> writeSizes = new ArrayList<Integer>();
    private BleManager ble;
    private GattCallback callback;

    @Before
    public void connect() throws Exception {
        ble = BleManager.getInstance();
        // A new parser each test, so a half-read frame from an earlier test does not spill into
        // this one.
        ble.parser = new PacketParser(ble);
        callback = new GattCallback(ble);
        BluetoothGatt gatt = ShadowBluetoothGatt.newInstance(ShadowBluetoothDevice.newInstance("00:11:22:33:44:55"));
        shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                writeSizes.add(c.getValue().length);
                written.write(c.getValue(), 0, c.getValue().length);
            }
        });
        BluetoothGattService service = new BluetoothGattService(AppConfig.WRITE_SERVICE_UUID,
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(AppConfig.WRITE_CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(characteristic);
        ble.gatt = gatt;
        ble.writeCharacteristic = characteristic;
        ble.connected = true;
        // lastSendTime is static; it is zeroed so a fast packet sent by an earlier test does not
        // throttle this one.
        setLastSendTime(0);
    }

    @After
    public void disconnect() throws Exception {
        ble.connected = false;
        ble.gatt = null;
        ble.writeCharacteristic = null;
        ble.receiveLength = 0;
        ble.clearSubscribers();
        AppConfig.broadcastFastInformation = false;
        setLastSendTime(0);
    }

    private static void setLastSendTime(long millis) throws Exception {
        // Set by reflection because the field is private; the null target works because the field
        // is static.
        Field field = BleManager.class.getDeclaredField("lastSendTime");
        field.setAccessible(true);
        field.setLong(null, millis);
    }

    private static byte[] bytes(int... values) {
        byte[] result = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (byte) values[i];
        }
        return result;
    }

    private static void escaped(ByteArrayOutputStream out, byte b) {
        // The three bytes 0xAA, 0x55 and 0xA5 get a 0xA5 before them, so they cannot be mistaken
        // for the head, the tail or an escape.
        if (b == (byte) 0xAA || b == 0x55 || b == (byte) 0xA5) {
            out.write(0xA5);
        }
        out.write(b);
    }

    /** AA AA, the payload and its byte sum, each 0xAA/0x55/0xA5 escaped by 0xA5, then 55 55. */
    private static byte[] frame(byte[] payload) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0xAA);
        out.write(0xAA);
        byte sum = 0;
        for (byte b : payload) {
            escaped(out, b);
            // The checksum is the byte sum of the unescaped payload, wrapping at 256; it is
            // escaped like any payload byte.
            sum += b;
        }
        escaped(out, sum);
        out.write(0x55);
        out.write(0x55);
        return out.toByteArray();
    }

    private static byte[] reply(int code, int ack, int marker) {
        Packet packet = new Packet();
        packet.code = code;
        packet.ack = ack;
        // data[4] is header byte 8, used as a marker to tell replies apart.
        packet.data[4] = (byte) marker;
        return packet.toBytes().clone();
    }

    private void chunk(byte[] bytes, int from, int to) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                AppConfig.NOTIFY_CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        characteristic.setValue(Arrays.copyOfRange(bytes, from, to));
        callback.onCharacteristicChanged(ble.gatt, characteristic);
    }

    private void receive(byte[] frame) {
        // Splits the frame into notifications of 20 bytes or fewer; a 31-byte frame arrives as 20
        // bytes and then 11.
        for (int i = 0; i < frame.length; i += 20) {
            chunk(frame, i, Math.min(i + 20, frame.length));
        }
    }

    @Test
    public void sendEscapesHeaderExtraAndChecksumAndWritesTwentyByteChunks() {
        Packet packet = new Packet();
        packet.code = 0x155AA;
        packet.data[0] = 3;
        packet.data[4] = (byte) 0xA5;
        packet.type = (byte) 0xFE;
        packet.subtype = 0x0A;
        packet.direction = Endpoints.EXTENDED;
        packet.extra = bytes(0x55, 0xAA, 0xA5);
        assertTrue(ble.send(packet));
        // Code 0x155AA goes out little-endian as AA 55 01 00, escaped to A5 AA A5 55 01 00.
        // data[0] = 3 gives the extra's length, and 0xA5 in data[4] is escaped. The extra 55 AA A5
        // comes after the type, subtype, direction and ack. The byte sum is 0x55, written as A5
        // 55, and the tail 55 55 closes the frame: 31 bytes in all.
        byte[] expected = bytes(0xAA, 0xAA,
                0xA5, 0xAA, 0xA5, 0x55, 0x01, 0x00, 0x03, 0, 0, 0, 0xA5, 0xA5, 0, 0, 0, 0xFE, 0x0A, 0x01, 0x00,
                0xA5, 0x55, 0xA5, 0xAA, 0xA5, 0xA5,
                0xA5, 0x55, 0x55, 0x55);
        // 31 bytes in 20-byte chunks make exactly two writes, the first of 20.
        assertEquals(2, writeSizes.size());
        assertEquals(20, (int) writeSizes.get(0));
        assertArrayEquals(expected, Arrays.copyOf(written.toByteArray(), expected.length));

        ble.connected = false;
        // Once the manager is not connected, send returns false and writes nothing.
        assertFalse(ble.send(packet));
        assertEquals(2, writeSizes.size());
    }

    @Test
    public void fastPacketsAreSentAtMostOncePerSecond() throws Exception {
        Packet fast = new Packet();
        fast.code = AppConfig.FAST_PACKET_CODE;
        Packet other = new Packet();
        other.code = 0x123;
        assertTrue(ble.send(fast));
        // A second fast packet within the same second is refused, while a packet with another code
        // still goes out.
        assertFalse(ble.send(fast));
        assertTrue(ble.send(other));
        // Moving the last send one second into the past lets the fast packet through again.
        setLastSendTime(System.currentTimeMillis() - 1000);
        assertTrue(ble.send(fast));
    }

    @Test
    public void sendAndReceiveTakesTheFirstWholeReplyWithTheRequestCodeOnTheDefaultChannel() {
        int subscriber = ble.addSubscriber();
        Packet request = new Packet();
        request.code = 0x123;
        // A reply with the request's code but on the alternate channel, and a default-channel
        // reply with another code, both arrive first and neither may be returned.
        receive(frame(reply(0x123, ChannelType.ALTERNATE, 1)));
        receive(frame(reply(0x456, ChannelType.DEFAULT, 2)));
        // The reply's code 0x7000123 still answers request 0x123 in the assertions below. Header
        // byte 4 (data[0]) = 19 is the length of the extra, and byte 12 = 0xFE is the type that
        // carries one.
        byte[] header = reply(0x7000123, ChannelType.DEFAULT, 3);
        header[4] = 19;
        header[12] = (byte) 0xFE;
        byte[] extra = new byte[19];
        Arrays.fill(extra, (byte) 7);
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        payload.write(header, 0, 16);
        payload.write(extra, 0, 19);
        byte[] answer = frame(payload.toByteArray());
        // 16 header bytes and 19 extra bytes, none needing an escape, plus 1 checksum byte, 2 head
        // bytes and 2 tail bytes make 40, so the reply spans exactly two notifications.
        assertEquals(40, answer.length);

        chunk(answer, 0, 20);
        // With only the first half received, no whole reply exists, and the call gives null once
        // its 50 runs out.
        assertNull(ble.sendAndReceive(subscriber, request, 50));
        chunk(answer, 20, 40);
        Packet result = ble.sendAndReceive(subscriber, request, 50);
        assertEquals(3, result.data[4]);
        assertArrayEquals(extra, result.extra);

        // A later plain reply with the same code and channel is taken too, so answering one
        // request does not block the next.
        receive(frame(reply(0x123, ChannelType.DEFAULT, 4)));
        assertEquals(4, ble.sendAndReceive(subscriber, request, 50).data[4]);
    }

    @Test
    public void fastPacketsAreBroadcastInsteadOfQueued() {
        int subscriber = ble.addSubscriber();
        byte[] fast = reply(AppConfig.FAST_PACKET_CODE, ChannelType.DEFAULT, 9);
        // The same fast packet is received twice, first with broadcastFastInformation on and then
        // off, and each mode sends one broadcast with its own action and extra key.
        AppConfig.broadcastFastInformation = true;
        receive(frame(fast));
        AppConfig.broadcastFastInformation = false;
        receive(frame(fast));
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals(AppConfig.ACTION_FAST_INFORMATION, sent.get(0).getAction());
        assertArrayEquals(fast, sent.get(0).getByteArrayExtra("FastInformation"));
        assertEquals(AppConfig.ACTION_FAST_PACKET, sent.get(1).getAction());
        assertArrayEquals(fast, sent.get(1).getByteArrayExtra("Action"));
        Packet request = new Packet();
        request.code = AppConfig.FAST_PACKET_CODE;
        // Fast packets are only broadcast, not queued, so waiting for one with sendAndReceive
        // gives null.
        assertNull(ble.sendAndReceive(subscriber, request, 50));
    }
}
