/*
 * Receives every GATT event for BleManager and writes results straight into its fields. A connect
 * leads to service discovery, which looks for the notify and write characteristics, primary UUIDs
 * first and fallbacks second, and enables notifications on the first; connected is set only when
 * both are found, and the listener hears the outcome through onServicesUpdated in each discovery
 * branch. Notifications are joined in the manager's receive buffer until a chunk ends a frame,
 * then fed byte by byte to PacketParser, and each decoded payload is either broadcast or queued
 * for subscribers depending on its code and two AppConfig flags.
 */
package com.bralatix.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import com.bralatix.util.MyApplication;
import com.bralatix.util.AppConfig;

/**
 * 该类用来实现连接时候各状态
 */
final class GattCallback extends BluetoothGattCallback {
    private BleManager owner;

    GattCallback(BleManager owner) {
        this.owner = owner;
    }

    /**
     * A new link only triggers discovery; connected stays false until the characteristics are
     * found. A drop marks the manager disconnected and tells the listener.
     */
    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {//表示某个设备的ble连接状态 发生改变时候的回调
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            owner.connectTime = System.currentTimeMillis();
            // Uses the manager's current handle, the one connect stored.
            this.owner.gatt.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            owner.connected = false;
            owner.disconnected = true;
            if (owner.listenerRef != null && owner.listenerRef.get() != null) {
                owner.listenerRef.get().onDisconnected();
            }
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) { //如果在连接之后运行BluetoothGatt.discoverService()方法，则运行到这里
        // Turns the start timestamp into elapsed seconds, e.g. 2500 ms becomes 2.5.
        owner.connectTime = System.currentTimeMillis() - owner.connectTime;
        owner.connectTime /= 1000;
        StringBuilder buffer = new StringBuilder();
        buffer.append("服务:").append(status).append(" ").append(owner.connectTime);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Each lookup failure below marks the service unavailable, notifies the listener and
            // returns, leaving connected false.
            BluetoothGattService gattService = gatt.getService(AppConfig.NOTIFY_SERVICE_UUID);
            if (gattService == null) {
                gattService = gatt.getService(AppConfig.FALLBACK_SERVICE_UUID);
                if (gattService == null) {
                    owner.serviceAvailable = false;
                    if (owner.listenerRef != null && owner.listenerRef.get() != null) {
                        owner.listenerRef.get().onServicesUpdated();
                    }
                    return;
                }
            }
            BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(AppConfig.NOTIFY_CHARACTERISTIC_UUID);
            if (gattCharacteristic == null) {
                gattCharacteristic = gattService.getCharacteristic(AppConfig.FALLBACK_NOTIFY_CHARACTERISTIC_UUID);
                if (gattCharacteristic == null) { //如果还没有找到则报错
                    owner.serviceAvailable = false;
                    if (owner.listenerRef != null && owner.listenerRef.get() != null) {
                        owner.listenerRef.get().onServicesUpdated();
                    }
                    return;
                }
            }
            // Notifications are enabled locally and, through the client configuration descriptor,
            // on the device; without that descriptor the link is treated as unusable.
            gatt.setCharacteristicNotification(gattCharacteristic, true);
            if (gattCharacteristic.getDescriptor(AppConfig.CLIENT_CONFIG_DESCRIPTOR_UUID) != null) {
                BluetoothGattDescriptor gattDescriptor = gattCharacteristic.getDescriptor(AppConfig.CLIENT_CONFIG_DESCRIPTOR_UUID);
                gattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                gatt.writeDescriptor(gattDescriptor);
                {
                    // Cleared first so a failed lookup cannot leave a characteristic from an
                    // earlier connection in place.
                    owner.writeCharacteristic = null;
                    BluetoothGattService nrfService = gatt.getService(AppConfig.WRITE_SERVICE_UUID);
                    if (nrfService == null) {
                        nrfService = gatt.getService(AppConfig.FALLBACK_SERVICE_UUID);
                        if (nrfService == null) {
                            owner.serviceAvailable = false;
                            if (owner.listenerRef != null && owner.listenerRef.get() != null) {
                                owner.listenerRef.get().onServicesUpdated();
                            }
                            return;
                        }
                    }
                    owner.writeCharacteristic = nrfService.getCharacteristic(AppConfig.WRITE_CHARACTERISTIC_UUID);
                    if (owner.writeCharacteristic == null) {
                        owner.writeCharacteristic = nrfService.getCharacteristic(AppConfig.FALLBACK_WRITE_CHARACTERISTIC_UUID);
                        if (owner.writeCharacteristic == null) {
                            owner.serviceAvailable = false;
                            if (owner.listenerRef != null && owner.listenerRef.get() != null) {
                                owner.listenerRef.get().onServicesUpdated();
                            }
                            return;
                        }
                    }
                    // Only here does the link become usable for send.
                    owner.connected = true;
                    if (owner.listenerRef != null && owner.listenerRef.get() != null) {
                        owner.listenerRef.get().onServicesUpdated(); //成功找到所有的service
                    }
                }
            } else {
                owner.serviceAvailable = false;
                if (owner.listenerRef != null && owner.listenerRef.get() != null) {
                    owner.listenerRef.get().onServicesUpdated();
                }
            }
        } else {
            // Discovery itself failed, as opposed to a missing service.
            owner.discoverySucceeded = false;
            if (owner.listenerRef != null && owner.listenerRef.get() != null) {
                owner.listenerRef.get().onServicesUpdated();
            }
        }
    }

    /**
     * Read, write-confirmation and descriptor-write results are ignored; writeData paces its
     * chunks with a fixed sleep instead.
     */
    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {

    }

    /**
     * Runs under this callback's lock so chunks are appended and parsed one notification at a
     * time.
     */
    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) { //该方法用来实现当数据从设备返回时候的回调
        synchronized (this) {
            boolean hasWholePacket;

            byte[] data = characteristic.getValue();
            if (data == null || data.length == 0) {
                return;
            }
            AppConfig.toHexString(data);
            // A chunk that starts with the 0xAA 0xAA header begins a new frame and discards
            // whatever partial data was buffered.
            if (data.length >= 2 && data[0] == (byte) 0xAA && data[1] == (byte) 0xAA) { //包头为0xAA 0xAA
                owner.receiveLength = 0; //收到新包则清空缓存
            }
            // When the chunk would not fit in the remaining space the buffer is emptied and this
            // chunk is dropped too.
            if (data.length > owner.receiveBuffer.length - owner.receiveLength) { //超出接收缓冲区容量则丢弃当前缓存
                owner.receiveLength = 0;
                return;
            }
            for (int a = 0; a < data.length; a++) {
                owner.receiveBuffer[owner.receiveLength++] = data[a];//追加到接收缓冲区
            }
            // A chunk shorter than 20 bytes, or one whose 19th and 20th bytes are the 0x55 0x55
            // tail, is taken as the end of a frame; a 20-byte chunk without that tail waits for
            // more.
            if (data.length < 20 || (data[18] == 0x55 && data[19] == 0x55)) {
                hasWholePacket = true;
            } else {
                hasWholePacket = false;
            }
            if (hasWholePacket) {
                // The whole 2048-byte buffer is copied but only receiveLength bytes are parsed;
                // receiveLength is not reset here, so the bytes stay until a new header chunk or
                // an overflow clears them.
                System.arraycopy(owner.receiveBuffer, 0, owner.packetBuffer, 0, owner.receiveBuffer.length);
                //将接收缓冲复制到另外一个缓冲区中用以存储一个完整成型的指令
                StringBuilder buffer = new StringBuilder();
                buffer.append(AppConfig.toHexString(owner.packetBuffer, owner.receiveLength)).append(" ").append(owner.receiveLength);
                // Several frames can close within the same bytes, so each true result is handled
                // inside the loop before the next byte overwrites the parser's payload.
                for (int a = 0; a < owner.receiveLength; a++) { //将一个指令包逐字节进行解析
                    if (owner.parser.parseByte(owner.packetBuffer[a])) { //解析完毕之后
                        // The first four payload bytes are the code in little-endian order, as in
                        // Packet(byte[]); the top byte needs no mask because its sign bits are
                        // shifted out. Bytes 34 12 00 00 give 0x1234.
                        int code = 0;
                        code = (code | owner.parser.payload[3]);
                        code = code << 8;
                        code = (code | (owner.parser.payload[2] & 0xFF));
                        code = code << 8;
                        code = (code | (owner.parser.payload[1] & 0xFF));
                        code = code << 8;
                        code = (code | (owner.parser.payload[0] & 0xFF));
                        // Fast packets are broadcast with the whole payload under the
                        // FastInformation extra when broadcastFastInformation is set, otherwise
                        // under the Action extra unless forwardFastPackets sends them to
                        // subscribers like every other code.
                        if (code == AppConfig.FAST_PACKET_CODE) { //快速回包
                            if (AppConfig.broadcastFastInformation) {
                                Intent intent = new Intent();
                                intent.setAction(AppConfig.ACTION_FAST_INFORMATION);
                                byte[] extra = new byte[owner.parser.payloadLength];
                                for (int a1 = 0; a1 < owner.parser.payloadLength; a1++) {
                                    extra[a1] = owner.parser.payload[a1];
                                }
                                intent.putExtra("FastInformation", extra);
                                MyApplication.getInstance().getApplicationContext().sendBroadcast(intent);
                            } else {
                                if (!AppConfig.forwardFastPackets) {
                                    Intent intent = new Intent();
                                    intent.setAction(AppConfig.ACTION_FAST_PACKET);
                                    byte[] extra = new byte[owner.parser.payloadLength];
                                    for (int a1 = 0; a1 < owner.parser.payloadLength; a1++) {
                                        extra[a1] = owner.parser.payload[a1];
                                    }
                                    intent.putExtra("Action", extra);
                                    MyApplication.getInstance().getApplicationContext().sendBroadcast(intent);
                                } else { //不发广播，交给订阅者
                                    owner.pushToSubscribers(owner.parser.payload, owner.parser.payloadLength);
                                }
                            }
                        } else { //其他包分发给订阅者
                            owner.pushToSubscribers(owner.parser.payload, owner.parser.payloadLength);
                        }
                    }
                }
            }
        }
    }


}
