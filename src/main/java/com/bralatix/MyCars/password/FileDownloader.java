/*
 * Downloads a file from a Bluetooth device in chunks, writes it under the inmotion folder of
 * external storage, posts a DownloadEvent and confirms receipt with a status command.
 * downloadToStorage drives the transfer on its own temporary subscriber. queryFileSize sends the
 * same file-data command with zero offset and length on a subscriber of its own and returns the
 * first reply int. Chunks are collected in memory first, so nothing is written unless bytes up to
 * size arrive.
 */
package com.bralatix.MyCars.password;

import android.os.Environment;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ChannelType;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileDownloader {
    private BleManager bleManager;
    private String fileName;

    public FileDownloader(BleManager connection, String name) {
        bleManager = connection;
        fileName = name;
    }

    /**
     * Blocks the calling thread for a one-second pause after each chunk and for up to 3000 ms per
     * attempt.
     */
    public final void downloadToStorage(int size) {
        byte[] data = null;
        int max = 80;
        int offset = 0;
        // Five attempts per chunk: timeouts lower failCount from 5 to 1 over four retries, and the
        // fifth timeout abandons the whole download; any reply resets it to 5.
        int failCount = 5;
        int id = bleManager.addSubscriber();

        outer:
        while (offset < size) {
            byte[] extra = null;
            // Requests at most 80 bytes; with size 200 the chunks asked for are 80, 80 and 40, at
            // offsets 0, 80 and 160.
            int subsize = size - offset >= max ? max : size - offset;

            while (true) {
                byte[] offset_data = AppConfig.intToBytes(offset);
                byte[] size_data = AppConfig.intToBytes(subsize);
                Packet packet = new Packet();
                packet.type = 8;
                packet.code = AppConfig.cmdFileData;
                packet.subtype = 5;
                packet.data[0] = offset_data[0];
                packet.data[1] = offset_data[1];
                packet.data[2] = offset_data[2];
                packet.data[3] = offset_data[3];
                packet.data[4] = size_data[0];
                packet.data[5] = size_data[1];
                packet.data[6] = size_data[2];
                packet.data[7] = size_data[3];
                packet.ack = ChannelType.DEFAULT;
                Packet resp = bleManager.sendAndReceive(id, packet, 3000);
                if (resp != null) extra = resp.extra;

                if (extra == null) {
                    if (failCount > 1) {
                        --failCount;
                        continue;
                    }
                    break outer;
                }

                failCount = 5;
                if (extra != null) {
                    byte[] buffer;
                    if (offset == 0) {
                        // The offset advances by the bytes actually returned, not by subsize, so a
                        // shorter reply makes the next request start where that reply ended.
                        offset += extra.length;
                        buffer = extra;
                    } else {
                        offset += extra.length;
                        // Builds a new array each time that holds all earlier chunks followed by
                        // this one, so data holds bytes 0 up to offset.
                        buffer = new byte[data.length + extra.length];
                        System.arraycopy(data, 0, buffer, 0, data.length);
                        System.arraycopy(extra, 0, buffer, data.length, extra.length);
                    }

                    // Once the total reaches size, the whole buffer is written in one go; a write
                    // error ends the download without posting an event or sending status.
                    if (offset >= size) {
                        File videoFile = new File(Environment.getExternalStorageDirectory() + "/inmotion/" + fileName);
                        File dir = new File(Environment.getExternalStorageDirectory() + "/inmotion/");
                        if (!dir.exists()) dir.mkdirs();

                        try {
                            FileOutputStream stream = new FileOutputStream(videoFile);
                            if (!videoFile.exists()) videoFile.createNewFile();

                            stream.write(buffer);
                            stream.flush();
                            stream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            break outer;
                        }

                        EventBus.getDefault().post(new DownloadEvent(Environment.getExternalStorageDirectory() + "/inmotion/" + fileName, fileName));
                        int status = this.sendStatusRequest(id);

                        // Sends status requests until one returns 1, at most three in all counting
                        // the one above: failCount2 goes 3, 2, 1.
                        for (int failCount2 = 3; status != 1 && failCount2 > 1; status = this.sendStatusRequest(id)) {
                            --failCount2;
                        }

                        break outer;
                    }

                    data = buffer;

                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    break;
                }

                break;
            }
        }

        // Reached on success and on every failure path, so the temporary subscriber is removed in
        // each case; errors from removal are ignored.
        try {
            bleManager.removeSubscriber(id);
        } catch (Exception e) {
        }

    }

    public final int queryFileSize() {
        byte[] offsetBytes = new byte[]{0, 0, 0, 0};
        byte[] sizeBytes = new byte[]{0, 0, 0, 0};
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.cmdFileData;
        packet.subtype = 5;
        packet.data[0] = offsetBytes[0];
        packet.data[1] = offsetBytes[1];
        packet.data[2] = offsetBytes[2];
        packet.data[3] = offsetBytes[3];
        packet.data[4] = sizeBytes[0];
        packet.data[5] = sizeBytes[1];
        packet.data[6] = sizeBytes[2];
        packet.data[7] = sizeBytes[3];
        // Uses the ALTERNATE channel, unlike the chunk and status requests; a timeout makes the
        // result -1.
        packet.ack = ChannelType.ALTERNATE;
        int id = this.bleManager.addSubscriber();
        Packet resp = this.bleManager.sendAndReceive(id, packet, 2000);
        int fileSize = resp != null ? AppConfig.bytesToInt(0, resp.data) : -1;

        try {
            this.bleManager.removeSubscriber(id);
        } catch (Exception e) {
        }

        return fileSize;
    }

    private int sendStatusRequest(int id) {
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.cmdFileStatus;
        packet.subtype = 5;
        // Only byte 0 is set, to 1; the reply's first int is returned, or 0 on timeout, and
        // downloadToStorage counts only 1 as confirmed.
        packet.data[0] = 1;
        packet.data[1] = 0;
        packet.data[2] = 0;
        packet.data[3] = 0;
        packet.data[4] = 0;
        packet.data[5] = 0;
        packet.data[6] = 0;
        packet.data[7] = 0;
        packet.ack = ChannelType.DEFAULT;
        Packet resp = this.bleManager.sendAndReceive(id, packet, 2000);
        return resp != null ? AppConfig.bytesToInt(0, resp.data) : 0;
    }
}
