/*
 * Closes the menu first, then acts on the tapped row.
 */
package com.bralatix.MyCars.Map;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 菜单位置0到2发消息1到3给RouteHandler，位置3打开时间选择（requestCode 1）。
 */
final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    private MyrouteActivity activity;

    MenuItemClickListener(MyrouteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.popupWindow.dismiss();
        // Rows 0, 1 and 2 become empty messages 1, 2 and 3; row 3 opens SelectTimeActivity with
        // request code 1; any other position does nothing.
        if (position < 3) {
            activity.handler.sendEmptyMessage(position + 1);
        } else if (position == 3) {
            activity.startActivityForResult(new Intent(activity, SelectTimeActivity.class), 1);
        }
    }
}
