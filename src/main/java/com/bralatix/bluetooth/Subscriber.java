/*
 * Inbox for one subscriber: an active flag and a 100-entry payload queue.
 */
package com.bralatix.bluetooth;

final class Subscriber {
    boolean active;
    RingBuffer<byte[]> buffer;

    Subscriber() {
        this.active = true;
        this.buffer = new RingBuffer<byte[]>();
    }
}
