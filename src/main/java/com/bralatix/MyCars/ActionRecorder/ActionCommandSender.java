/*
 * Builds eight-byte command packets and sends them through the connection held by an
 * ActionPlayView. Each public method first checks that Bluetooth is supported in AppConfig and
 * that the shared BleManager instance reports a connection. If either check fails, the call does
 * nothing and reports no error. Every packet has type 8, subtype 5, the configured device id and
 * ack ChannelType.DEFAULT, so the three commands differ only in their data bytes.
 */
package com.bralatix.MyCars.ActionRecorder;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ChannelType;

public final class ActionCommandSender {
    /**
     * The view whose connection field carries every packet sent here; it is read at send time, not
     * when the sender is constructed.
     */
    private ActionPlayView recorderView;

    public ActionCommandSender(ActionPlayView recorderView) {
        this.recorderView = recorderView;
    }

    /**
     * Sends data byte 0 = 1 and bytes 1 to 7 = 0, which differs from sendStop only in byte 0.
     */
    public final void sendStart() {
        if (AppConfig.bluetoothSupported) {
            BleManager recorder = BleManager.getInstance();
            if (recorder.isConnected()) {
                Packet packet = new Packet();
                packet.type = 8;
                packet.code = AppConfig.deviceId;
                packet.subtype = 5;
                packet.data[0] = 1;
                packet.data[1] = 0x00;
                packet.data[2] = 0x00;
                packet.data[3] = 0x00;
                packet.data[4] = 0x00;
                packet.data[5] = 0x00;
                packet.data[6] = 0x00;
                packet.data[7] = 0x00;
                packet.ack = ChannelType.DEFAULT;
                recorderView.connection.send(packet);
            }
        }
    }

    /**
     * Sends all eight data bytes as zero.
     */
    public final void sendStop() {
        if (AppConfig.bluetoothSupported) {
            BleManager recorder = BleManager.getInstance();
            if (recorder.isConnected()) {
                Packet packet = new Packet();
                packet.type = 8;
                packet.code = AppConfig.deviceId;
                packet.subtype = 5;
                packet.data[0] = 0x00;
                packet.data[1] = 0x00;
                packet.data[2] = 0x00;
                packet.data[3] = 0x00;
                packet.data[4] = 0x00;
                packet.data[5] = 0x00;
                packet.data[6] = 0x00;
                packet.data[7] = 0x00;
                packet.ack = ChannelType.DEFAULT;
                recorderView.connection.send(packet);
            }
        }
    }

    /**
     * Sends the same leading byte as sendStart, followed by speed and mileage. With speed 0 and
     * mileage 0 the packet is byte for byte the same as sendStart's.
     */
    public final void sendSetting(int mileage, short speed) {
        if (AppConfig.bluetoothSupported) {
            BleManager recorder = BleManager.getInstance();
            if (recorder.isConnected()) {
                // The conversions run only after both checks pass, so nothing is computed while
                // disconnected; byte order is whatever the AppConfig helpers return.
                byte[] mileageBytes = AppConfig.intToBytes(mileage);
                byte[] speedBytes = AppConfig.shortToBytes(speed);
                Packet packet = new Packet();
                packet.type = 8;
                packet.code = AppConfig.deviceId;
                packet.subtype = 5;
                packet.data[0] = 1;
                packet.data[1] = 0x00;
                // Bytes 2 and 3 carry the two speed bytes and bytes 4 to 7 the four mileage bytes,
                // each copied in helper order.
                packet.data[2] = speedBytes[0];
                packet.data[3] = speedBytes[1];
                packet.data[4] = mileageBytes[0];
                packet.data[5] = mileageBytes[1];
                packet.data[6] = mileageBytes[2];
                packet.data[7] = mileageBytes[3];
                packet.ack = ChannelType.DEFAULT;
                recorderView.connection.send(packet);
            }
        }
    }
}
