/*
 * Does nothing on click; registering it makes the view clickable, so it absorbs taps.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;

/**
 * 进度层吃掉点击。
 */
final class ListProgressClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
