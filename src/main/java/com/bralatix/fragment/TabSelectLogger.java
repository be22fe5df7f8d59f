/*
 * Prints the selected tab index to standard output.
 */
package com.bralatix.fragment;

final class TabSelectLogger extends TabSelectListener {
    @Override
    public final void onTabSelected(final int index) {
        System.out.println("Extra---- " + index + " checked!!! ");
    }
}
