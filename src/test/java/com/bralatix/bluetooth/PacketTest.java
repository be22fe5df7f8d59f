/*
 * Checks Packet's 16-byte header in both directions, by building bytes from fields with toBytes
 * and reading fields back with the byte constructor, and checks when a type-0xFE packet carries an
 * extra.
 */
package com.bralatix.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bralatix.util.ChannelType;
import com.bralatix.util.Endpoints;

import org.junit.Test;

public class PacketTest {

    /**
     * Code 04030201 stored low byte first, eight data bytes, type 0x21, subtype 0x22, then one
     * byte each for an extended direction and the alternate channel.
     */
    private static final byte[] HEADER = {1, 2, 3, 4, 0x10, 0x11, 0x12, 0x13, 0x14, 0x15, 0x16, 0x17, 0x21, 0x22, 1, 1};

    @Test
    public void headerIsCodeLittleEndianDataTypeSubtypeDirectionAndAck() {
        Packet packet = new Packet();
        packet.code = 0x04030201;
        for (int i = 0; i < 8; i++) {
            packet.data[i] = (byte) (0x10 + i);
        }
        packet.type = 0x21;
        packet.subtype = 0x22;
        packet.direction = Endpoints.EXTENDED;
        packet.ack = ChannelType.ALTERNATE;
        assertArrayEquals(HEADER, packet.toBytes());

        Packet parsed = new Packet(HEADER);
        assertEquals(0x04030201, parsed.code);
        assertArrayEquals(packet.data, parsed.data);
        assertEquals(0x21, parsed.type);
        assertEquals(0x22, parsed.subtype);
        assertEquals(Endpoints.EXTENDED, parsed.direction);
        assertEquals(ChannelType.ALTERNATE, parsed.ack);
        assertNull(parsed.extra);

        packet.direction = Endpoints.DEFAULT;
        packet.ack = ChannelType.DEFAULT;
        // A default direction and default channel both encode as 0 in bytes 14 and 15.
        byte[] plain = packet.toBytes();
        assertEquals(0, plain[14]);
        assertEquals(0, plain[15]);
        Packet parsedPlain = new Packet(plain);
        assertEquals(Endpoints.DEFAULT, parsedPlain.direction);
        assertEquals(ChannelType.DEFAULT, parsedPlain.ack);

        // The code bytes F0 C8 80 00 have the high bit set; the round trip shows they are read
        // back as unsigned values.
        packet.code = 0x80C8F0;
        assertEquals(0x80C8F0, new Packet(packet.toBytes()).code);
    }

    @Test
    public void typeFeCarriesExtraWhoseLengthIsTheFirstFourDataBytes() {
        byte[] bytes = new byte[16 + 3];
        bytes[4] = 3;
        bytes[12] = (byte) 0xFE;
        // data[0..3], header bytes 4 to 7, hold the extra's length, here 3, and the extra follows
        // the 16-byte header.
        bytes[16] = 7;
        bytes[17] = 8;
        bytes[18] = 9;
        assertArrayEquals(new byte[] {7, 8, 9}, new Packet(bytes).extra);

        // The extra is kept only when the stated length equals the bytes left: a length of 2 or 4
        // with 3 bytes left gives null, as does any type other than 0xFE.
        bytes[4] = 2;
        assertNull(new Packet(bytes).extra);
        bytes[4] = 4;
        assertNull(new Packet(bytes).extra);
        bytes[4] = 3;
        bytes[12] = 0x21;
        assertNull(new Packet(bytes).extra);
    }
}
