/*
 * Empty handler; registering it makes the progress view clickable, so taps there are consumed.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;

/**
 * 进度层吃掉点击，避免点到下面的按钮。
 */
final class ProgressClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
    }
}
