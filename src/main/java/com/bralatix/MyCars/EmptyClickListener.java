/*
 * Click listener whose handler does nothing, so a view given it consumes taps without any action.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * 空点击监听器，拦截点击事件
 * 
 */
final class EmptyClickListener implements View.OnClickListener {

    EmptyClickListener() {
    }

    @Override
    public final void onClick(View v) {

    }
}
