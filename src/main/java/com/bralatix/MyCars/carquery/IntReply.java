/*
 * Wraps the first int read from a reply's extra bytes, using -1 when no bytes are given.
 */
package com.bralatix.MyCars.carquery;

import com.bralatix.util.AppConfig;

public final class IntReply {
    private int value;

    public IntReply(byte[] extra) {
        if (extra == null)
            value = -1;
        else
            value = AppConfig.bytesToInt(0, extra);
    }

    public final int getValue() {
        return value;
    }
}
