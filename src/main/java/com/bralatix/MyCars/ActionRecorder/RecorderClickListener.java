/*
 * Click handler for the recording screen. Starting sets isRecording and isActive, stamps
 * startTime, zeroes the distance that ActionRecordView accumulates and starts the update thread.
 * Stopping clears both flags, stores runTime and shows progressDialog. The list button opens
 * ActionRecorderListviewActivity, and back finishes.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.content.Intent;
import android.view.View;

import com.rocomo.R;

/**
 * 开始/停止录制、返回、打开动作列表。停止后弹出命名对话框。
 */
final class RecorderClickListener implements View.OnClickListener {
    private ActionRecorderActivity activity;

    RecorderClickListener(ActionRecorderActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.startButton:
                if (!activity.isRecording) {
                    activity.isRecording = true;
                    activity.isActive = true;
                    activity.isFirstStart = false;
                    activity.startTime = System.currentTimeMillis();
                    // Reset here so the new recording's distance starts at 0 m, before touches
                    // start adding to it.
                    activity.distance = 0;
                    activity.startButton.setImageResource(R.drawable.mycars_action_recorder_stop_btn);
                    ActionRecorderActivity.startUpdateThread(activity);
                } else {
                    activity.isRecording = false;
                    activity.isActive = false;
                    // Wall-clock milliseconds; for example, a start at 10000 and a stop at 14500
                    // give 4500.
                    activity.runTime = System.currentTimeMillis() - activity.startTime;
                    activity.startButton.setImageResource(R.drawable.mycars_action_recorder_start_btn);
                    activity.progressDialog.show();
                }
                break;
            case R.id.backBtn:
                activity.finish();
                break;
            case R.id.actionListBtn:
                activity.startActivity(new Intent(activity, ActionRecorderListviewActivity.class));
                break;
        }
    }
}
