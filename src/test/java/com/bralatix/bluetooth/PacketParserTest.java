/*
 * Feeds PacketParser one byte at a time and counts the bytes at which parseByte reports a finished
 * frame, checking that it finds frames amid noise, unescapes their payloads and drops frames with
 * a wrong checksum, a cut or no payload. FRAME is the one good frame used throughout; its payload
 * bytes and checksum all need escaping.
 */
package com.bralatix.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PacketParserTest {

    /** Payload 01 AA 55 A5; its byte sum 0xA5 is escaped like the payload bytes. */
    private static final int[] FRAME = {0xAA, 0xAA, 0x01, 0xA5, 0xAA, 0xA5, 0x55, 0xA5, 0xA5, 0xA5, 0xA5, 0x55, 0x55};

    private static int accepted(PacketParser parser, int... bytes) {
        int count = 0;
        for (int b : bytes) {
            // parseByte returns true only on the byte that completes a valid frame, so each whole
            // frame adds one to the count.
            if (parser.parseByte((byte) b)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void unescapesTheBytesBetweenHeadAndTail() {
        PacketParser parser = new PacketParser(BleManager.getInstance());
        // Bytes before a head are ignored, including a stray 55 55 and a lone AA.
        assertEquals(0, accepted(parser, 0x01, 0x55, 0x55, 0xAA, 0x03));
        assertEquals(1, accepted(parser, FRAME));
        assertEquals(4, parser.payloadLength);
        assertArrayEquals(new byte[] {0x01, (byte) 0xAA, 0x55, (byte) 0xA5}, Arrays.copyOf(parser.payload, 4));
    }

    @Test
    public void rejectsABadOrCutFrameAndTakesTheNextOne() {
        PacketParser parser = new PacketParser(BleManager.getInstance());
        int[] corrupt = FRAME.clone();
        // Index 10 is the checksum byte after its escape; 0xA4 no longer matches the sum 0xA5, so
        // the frame is dropped without being accepted.
        corrupt[10] = 0xA4;
        assertEquals(0, accepted(parser, corrupt));
        assertEquals(1, accepted(parser, FRAME));
        // A head whose tail never comes is abandoned when the next AA AA starts a new frame.
        assertEquals(0, accepted(parser, 0xAA, 0xAA, 0x01, 0x02));
        assertEquals(1, accepted(parser, FRAME));
        // A head followed at once by the tail has no payload and no checksum and is not accepted.
        assertEquals(0, accepted(parser, 0xAA, 0xAA, 0x55, 0x55));
        assertEquals(1, accepted(parser, FRAME));
    }
}
