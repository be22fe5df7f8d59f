/*
 * Sends single command packets to a Bluetooth device through the shared BleManager and turns each
 * reply into an int, a byte array or an IntReply. It also searches a directory tree for files by
 * suffix. Every query method builds the same eight-byte request, with the command code in bytes 0
 * to 3 and a second int in bytes 4 to 7. Each then waits up to 2000 ms on the subscriber
 * registered in the constructor. The file search keeps its results in one list field that every
 * call clears and then returns.
 */
package com.bralatix.MyCars.carquery;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ChannelType;

import java.io.File;
import java.util.ArrayList;

public final class CarCommander {
    private BleManager bleManager;
    private int subscriberId;
    /**
     * Shared by every findFilesBySuffix call, including the recursive ones; callers get this same
     * list object, so the next call empties what an earlier caller still holds.
     */
    private ArrayList<String> foundFiles = new ArrayList<String>();

    public CarCommander() {
        this.bleManager = BleManager.getInstance();
        // Without Bluetooth support no subscriber is registered and subscriberId keeps its default
        // 0, which the query methods still pass to sendAndReceive.
        if (AppConfig.bluetoothSupported) {
            this.subscriberId = this.bleManager.addSubscriber();
        }
    }

    public final int validateSetting(int code) {
        byte[] src1 = AppConfig.intToBytes(code);
        byte[] update_data = AppConfig.intToBytes(0);
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.cmdValidateSetting;
        packet.subtype = 5;
        packet.data[0] = src1[0];
        packet.data[1] = src1[1];
        packet.data[2] = src1[2];
        packet.data[3] = src1[3];
        packet.data[4] = update_data[0];
        packet.data[5] = update_data[1];
        packet.data[6] = update_data[2];
        packet.data[7] = update_data[3];
        packet.ack = ChannelType.DEFAULT;
        Packet resp = this.bleManager.sendAndReceive(this.subscriberId, packet, 2000);
        // A positive first reply int gives 1; zero, a negative value or no reply at all gives -1.
        return resp != null ? (AppConfig.bytesToInt(0, resp.data) > 0 ? 1 : -1) : -1;
    }

    public final IntReply readConfig(int code) {
        byte[] codeBytes = AppConfig.intToBytes(code);
        byte[] zeroBytes = AppConfig.intToBytes(0);
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.cmdReadConfig;
        packet.subtype = 5;
        packet.data[0] = codeBytes[0];
        packet.data[1] = codeBytes[1];
        packet.data[2] = codeBytes[2];
        packet.data[3] = codeBytes[3];
        packet.data[4] = zeroBytes[0];
        packet.data[5] = zeroBytes[1];
        packet.data[6] = zeroBytes[2];
        packet.data[7] = zeroBytes[3];
        packet.ack = ChannelType.DEFAULT;
        Packet resp = this.bleManager.sendAndReceive(this.subscriberId, packet, 2000);
        // Three outcomes: no reply gives null, a reply whose first data int is 0 gives an IntReply
        // holding -1, and anything else gives an IntReply read from the reply's extra bytes.
        return resp != null ? (AppConfig.bytesToInt(0, resp.data) == 0 ? new IntReply(null) : new IntReply(resp.extra)) : null;
    }

    public final int readValue(int code) {
        byte[] codeBytes = AppConfig.intToBytes(code);
        byte[] zeroBytes = AppConfig.intToBytes(0);
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.cmdReadValue;
        packet.subtype = 5;
        packet.data[0] = codeBytes[0];
        packet.data[1] = codeBytes[1];
        packet.data[2] = codeBytes[2];
        packet.data[3] = codeBytes[3];
        packet.data[4] = zeroBytes[0];
        packet.data[5] = zeroBytes[1];
        packet.data[6] = zeroBytes[2];
        packet.data[7] = zeroBytes[3];
        packet.ack = ChannelType.DEFAULT;
        Packet resp = this.bleManager.sendAndReceive(this.subscriberId, packet, 2000);
        // A timeout returns 0, the same as a device that answers 0, so callers cannot tell the two
        // apart.
        return resp != null ? AppConfig.bytesToInt(0, resp.data) : 0;
    }

    public final int checkFlag(int code) {
        byte[] src = AppConfig.intToBytes(code);
        byte[] update_data = AppConfig.intToBytes(0);
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.cmdCheckFlag;
        packet.subtype = 5;
        packet.data[0] = src[0];
        packet.data[1] = src[1];
        packet.data[2] = src[2];
        packet.data[3] = src[3];
        packet.data[4] = update_data[0];
        packet.data[5] = update_data[1];
        packet.data[6] = update_data[2];
        packet.data[7] = update_data[3];
        packet.ack = ChannelType.DEFAULT;
        Packet resp = this.bleManager.sendAndReceive(this.subscriberId, packet, 2000);
        // Only a reply int of exactly 1 gives 1; 2, -1 or a missing reply all give 0.
        return resp != null ? (AppConfig.bytesToInt(0, resp.data) != 1 ? 0 : 1) : 0;
    }

    public final byte[] readRawData(int code) {
        byte[] codeBytes = AppConfig.intToBytes(code);
        // Unlike the other queries, the second int sent is 80 rather than 0; the reply's extra
        // bytes come back as they are, or null on timeout.
        byte[] data = AppConfig.intToBytes(80);
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.cmdReadRawData;
        packet.subtype = 5;
        packet.data[0] = codeBytes[0];
        packet.data[1] = codeBytes[1];
        packet.data[2] = codeBytes[2];
        packet.data[3] = codeBytes[3];
        packet.data[4] = data[0];
        packet.data[5] = data[1];
        packet.data[6] = data[2];
        packet.data[7] = data[3];
        packet.ack = ChannelType.DEFAULT;
        Packet resp = this.bleManager.sendAndReceive(this.subscriberId, packet, 2000);
        return resp != null ? resp.extra : null;
    }

    public final ArrayList<String> findFilesBySuffix(String dirPath, String fileType, boolean isIteration) {
        this.foundFiles.clear();
        File file = new File(dirPath);
        if (file.exists()) {
            File[] files = file.listFiles();
            // listFiles gives null when the path is not a readable directory, and that is passed
            // on as null, the same as a missing path.
            if (files == null)
                return null;

            // Directories whose path contains "/." are skipped, and the recursive call's return
            // value is ignored because it works on the same foundFiles field.
            for (int i = 0; i < files.length; ++i) {
                File file1 = files[i];
                if (file1.isFile()) {
                    // Compares the path's last fileType.length() characters with fileType, so
                    // ".txt" matches "a/b.txt".
                    if (file1.getPath().substring(file1.getPath().length() - fileType.length()).equals(fileType)) {
                        this.foundFiles.add(file1.getPath());
                        // With isIteration false the loop stops at the first match in this
                        // directory, though subdirectories listed before it have already been
                        // searched.
                        if (!isIteration)
                            break;
                    }
                } else if (file1.isDirectory() && file1.getPath().indexOf("/.") == -1)
                    this.findFilesBySuffix(file1.getPath(), fileType, isIteration);
            }
            return this.foundFiles;
        } else return null;
    }
}
