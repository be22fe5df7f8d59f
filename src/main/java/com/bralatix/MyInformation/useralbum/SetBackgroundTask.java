/*
 * Carries a layout and a drawable until run, then sets the drawable as the layout's background; it
 * must run on the thread that owns the view.
 */
package com.bralatix.MyInformation.useralbum;

import android.graphics.drawable.Drawable;
import android.widget.RelativeLayout;

/**
 * Sets the blurred header background on the layout's thread.
 */
final class SetBackgroundTask implements Runnable {
    private RelativeLayout layout;
    private Drawable drawable;

    SetBackgroundTask(RelativeLayout layout, Drawable drawable) {
        this.layout = layout;
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        layout.setBackgroundDrawable(drawable);
    }
}
