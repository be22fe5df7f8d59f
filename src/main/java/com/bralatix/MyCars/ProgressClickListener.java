/*
 * Does nothing on click, so the view holding it swallows taps.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * 进度遮罩：吃掉点击，不让下面的控件响应
 */
final class ProgressClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
    }
}
