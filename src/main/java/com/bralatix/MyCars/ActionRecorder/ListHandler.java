/*
 * Handler on the list screen that acts only on message 1, sent once actions is filled. It hides
 * the loading layer, shows the no-action notice when actions is empty and refreshes the adapter.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 消息1：列表已载入，刷新列表，没有动作时显示空提示。
 */
final class ListHandler extends Handler {
    private ActionRecorderListviewActivity activity;

    ListHandler(ActionRecorderListviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.listProgressLayout.setVisibility(View.GONE);
            activity.noActionLayout.setVisibility(activity.actions.isEmpty() ? View.VISIBLE : View.GONE);
            activity.adapter.notifyDataSetChanged();
        }
        super.handleMessage(msg);
    }
}
