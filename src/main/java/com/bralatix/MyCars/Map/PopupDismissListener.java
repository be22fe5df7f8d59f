/*
 * Resets the activity's arrow image to the down arrow whenever the menu popup is dismissed.
 */
package com.bralatix.MyCars.Map;

import android.widget.PopupWindow;

import com.rocomo.R;

/**
 * 菜单关闭时箭头恢复向下。
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    private MyrouteActivity activity;

    PopupDismissListener(MyrouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        activity.arrowImage.setImageResource(R.drawable.scroll_down);
    }
}
