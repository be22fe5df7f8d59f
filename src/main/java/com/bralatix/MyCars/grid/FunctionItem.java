/*
 * Immutable holder of one feature code; 0 marks a blank padding cell.
 */
package com.bralatix.MyCars.grid;

public final class FunctionItem {
    private int code;

    public FunctionItem(final int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
