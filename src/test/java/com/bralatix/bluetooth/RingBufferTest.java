/*
 * Checks that RingBuffer created with no arguments holds 100 items first in, first out, refuses an
 * offer when full, gives null when empty and keeps order after its indices wrap past the end.
 */
package com.bralatix.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RingBufferTest {

    @Test
    public void keepsOrderAndWrapsAroundAtItsCapacity() {
        RingBuffer<Integer> buffer = new RingBuffer<Integer>();
        assertNull(buffer.poll());
        for (int i = 0; i < 100; i++) {
            assertTrue(buffer.offer(i));
        }
        assertTrue(buffer.isFull());
        assertFalse(buffer.offer(100));
        assertEquals(Integer.valueOf(0), buffer.poll());
        // After one poll frees a slot, offer succeeds again; the items polled after it run 1 to
        // 100, so item 100 follows the wrap.
        assertTrue(buffer.offer(100));
        for (int i = 1; i <= 100; i++) {
            assertEquals(Integer.valueOf(i), buffer.poll());
        }
        assertTrue(buffer.isEmpty());
    }
}
