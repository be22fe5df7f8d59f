/*
 * Click handler for the replay screen. The start button toggles on playView.isPlaying. Starting
 * clears isFirstStart, shows the stop icon, starts the replay and then the update thread. Stopping
 * halts the replay and restores the start icon. Back finishes the activity.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;

import com.rocomo.R;

/**
 * 开始/停止回放、返回。
 */
final class PlayClickListener implements View.OnClickListener {
    private ActionRecorderPlayActivity activity;

    PlayClickListener(ActionRecorderPlayActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.startButton:
                if (!activity.playView.isPlaying) {
                    activity.isFirstStart = false;
                    activity.startButton.setImageResource(R.drawable.mycars_action_recorder_stop_btn);
                    // Starting the replay first sets isPlaying before the update thread begins.
                    activity.playView.start();
                    ActionRecorderPlayActivity.startUpdateThread(activity);
                } else {
                    activity.playView.stop();
                    activity.startButton.setImageResource(R.drawable.mycars_action_recorder_start_btn);
                }
                break;
            case R.id.backBtn:
                activity.finish();
                break;
        }
    }
}
