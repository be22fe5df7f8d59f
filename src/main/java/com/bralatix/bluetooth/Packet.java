/*
 * Holds one command and converts it to and from the 16-byte body that BleManager frames: code as 4
 * little-endian bytes, 8 data bytes, type, subtype, then one flag byte each for direction and ack.
 * An incoming body with type 0xFE may carry extra bytes after these 16.
 */
package com.bralatix.bluetooth;

import com.bralatix.util.Endpoints;
import com.bralatix.util.ChannelType;

/**
 * Packet类，通过传入指定的参数来构建出一个独立的数据包
 */
public final class Packet {
    public int code;
    public byte[] data;
    public byte type;
    public byte subtype;
    public int direction;
    public int ack;
    public byte[] extra;
    private byte[] frame = new byte[16];

    public Packet() {
        code = 0;
        data = new byte[8];
        type = 0;
        subtype = 0;
        direction = Endpoints.DEFAULT;
        ack = ChannelType.DEFAULT;
        extra = null;
        frame = new byte[16];
        clearData();
    }

    /**
     * Needs at least 16 bytes. With type 0xFE the first four data bytes give the extra length
     * little-endian, and extra is filled only if that equals the bytes beyond 16: a 20-byte input
     * whose data starts 04 00 00 00 yields 4 extra bytes, any other count leaves extra null.
     */
    public Packet(byte[] packet) {
        code = 0;
        data = new byte[8];
        type = 0;
        subtype = 0;
        direction = Endpoints.DEFAULT;
        ack = ChannelType.DEFAULT;
        extra = null;
        frame = new byte[16];
        code |= packet[3] & 0xFF;
        code <<= 8;
        code |= packet[2] & 0xFF;
        code <<= 8;
        code |= packet[1] & 0xFF;
        code <<= 8;
        code |= packet[0] & 0xFF;
        int counter = 4;
        for (int a = 0; a < 8; a++) {
            data[a] = packet[counter++];
        }
        type = packet[counter++];
        subtype = packet[counter++];
        // Any non-zero flag byte maps to EXTENDED or ALTERNATE.
        direction = packet[counter++] == 0 ? Endpoints.DEFAULT : Endpoints.EXTENDED;
        ack = packet[counter++] == 0?ChannelType.DEFAULT:ChannelType.ALTERNATE;
        if((type & 0xff) == 0xfe){
            int size = 0;
            size |= (data[3] & 0xff);
            size <<= 8;
            size |= (data[2] & 0xff);
            size <<= 8;
            size |= (data[1]& 0xff);
            size <<= 8;
            size |= (data[0]& 0xff);
            if (size == packet.length - 16){
                extra = new byte[size];
                for (int a = 0; a < size;a++){
                    extra[a] = packet[counter++];
                }
            }
        }
    }

    /**
     * Fills and returns the same frame array each call, so a later call overwrites bytes an
     * earlier caller still holds; extra is not included.
     */
    public final byte[] toBytes() {
        frame[0] = (byte) code;
        frame[1] = (byte) (code >> 8);
        frame[2] = (byte) (code >> 16);
        frame[3] = (byte) (code >> 24);
        int counter = 4;
        for (int a = 0; a < data.length; a++) {
            frame[counter++] = data[a];
        }
        frame[counter++] = type;
        frame[counter++] = subtype;
        frame[counter++] = (byte) (direction == Endpoints.DEFAULT ? 0 : 1);
        frame[counter++] = (byte) (ack != ChannelType.DEFAULT ? 1 : 0);
        return frame;
    }

    private void clearData() {
        for (int a = 0; a < data.length; a++) {
            data[a] = 0;
        }
    }
}
