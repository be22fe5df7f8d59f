package com.bralatix.MyInformation.useralbum;

import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.bralatix.util.MotionListener;

/**
 * Touches on the blank part of the picture grid go to the row's content layout, so they open the
 * comments like a tap on the text.
 */
final class BlankTouchListener implements MotionListener {
    private RelativeLayout layout;

    BlankTouchListener(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final boolean onTouch(MotionEvent event) {
        layout.onTouchEvent(event);
        return true;
    }
}
