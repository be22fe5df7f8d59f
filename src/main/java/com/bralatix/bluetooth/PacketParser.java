/*
 * Decodes the escaped frames that BleManager.send produces, one byte per call, keeping its
 * position between calls so frames may span notifications. A frame starts at 0xAA 0xAA and ends at
 * 0x55 0x55; 0xA5 makes the next byte literal, and all other bytes, including the checksum and the
 * first tail byte, go into payload while being summed. parseByte returns true only when a frame
 * closes with a matching checksum, leaving the body in the first payloadLength bytes of payload.
 */
package com.bralatix.bluetooth;

import com.bralatix.util.AppConfig;

/**
 * 指令解析类
 */
final class PacketParser {
    /**
     * Valid only right after parseByte returns true; the next frame reuses payload, so callers
     * copy it first.
     */
    public int payloadLength;
    public byte[] payload;
    final BleManager owner;
    private byte lastByte;
    private boolean inFrame;
    private boolean escaped;
    private int length;
    private byte checksum;

    PacketParser(BleManager owner) {
        this.owner = owner;
        this.lastByte = 0;
        this.inFrame = false;
        this.escaped = false;
        this.length = 0;
        this.checksum = 0;
        this.payloadLength = 0;
        this.payload = new byte[1024];
    }

    public final synchronized boolean parseByte(byte curByte) //解析包方法
    {
        // A 1024-byte payload also forces a restart, so writes never pass the end of payload.
        if ((curByte == (byte) 0xAA && lastByte == (byte) 0xAA) || length >= 1024) //连续两个包头字节，或者数据长度已达上限
        {//作为新包的起点
            length = 0;
            checksum = 0;
            escaped = false;
            inFrame = true;
            lastByte = curByte;
            return false;
        } else if (curByte == 0x55 && lastByte == 0x55 && inFrame) //当前字节与前一字节都为包尾字节，且当前处于包内
        {
            // Fewer than two stored bytes cannot hold a checksum plus the first tail byte.
            if (length < 2) { //包内没有校验码，丢弃该包
                lastByte = curByte;
                inFrame = false;
                checksum = 0;
                return false;
            }
            // Example: body 01 02 with checksum 03 stores 01 02 03 55, length 4; here length
            // becomes 3, payloadLength 2, and the sum 01+02+03+55 minus 55 and 03 gives 03,
            // matching payload[2].
            length--; //now = packet size total_data+package_tail+checksum
            payloadLength = length - 1; //payload_len = packet size - package_tail-checksum
            checksum -= curByte; //从校验和中去掉包尾字节
            checksum -= payload[payloadLength]; //从校验和中去掉收到的校验码
            lastByte = curByte;
            inFrame = false;
            if (checksum == payload[payloadLength]) {//如果计算的校验和与收到的校验码一样表明包正确
                StringBuilder builder = new StringBuilder();
                builder.append("数据返回，校验码为").append(checksum).append
                        ("  ").append(Integer.toHexString(payload[payloadLength] & 0xFF))
                        .append("解包成功").append
                        (AppConfig.toHexString(
                                owner.parser.payload
                        ));
                checksum = 0;
                return true;
            } else { //校验失败
                StringBuilder builder = new StringBuilder();
                builder.append("数据返回，校验码为").append(checksum).append
                        ("  ").append(Integer.toHexString(payload[payloadLength] & 0xFF))
                        .append("解包失败").append
                        (AppConfig.toHexString(
                                owner.parser.payload
                        ));
                checksum = 0;
                return false;
            }
        }
        lastByte = curByte; //此次不是包头，则记录此次数据用于下次判断
        if (!inFrame) { //当前并没有数据正处于解析过程
            return false;
        }
        if (escaped) { //是否是转义字节
            payload[length++] = curByte;
            checksum += curByte;
            escaped = false;
            // -91 is 0xA5, so an escaped 0xAA or 0x55 cannot pair with the next byte as a header
            // or tail.
            lastByte = -91; //避免转义后的字节被再次识别为包头或包尾
        } else if (curByte == (byte) 0xA5) { //如果收到的数据为转义字节，则做转义
            escaped = true;
        } else { //否则收到的字节为有效数据
            payload[length++] = curByte;
            checksum += curByte;
        }
        return false;
    }
}
