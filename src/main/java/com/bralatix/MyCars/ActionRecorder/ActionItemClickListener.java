/*
 * Item click listener for the saved action list. It looks up the tapped row's actionId in
 * activity.actions by position and passes it to the static sendCarActionRequest.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击一项：向服务器请求这个动作，回复后开始回放。
 */
final class ActionItemClickListener implements AdapterView.OnItemClickListener {
    private ActionRecorderListviewActivity activity;

    ActionItemClickListener(ActionRecorderListviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionRecorderListviewActivity.sendCarActionRequest(activity, activity.actions.get(position).getActionId());
    }
}
