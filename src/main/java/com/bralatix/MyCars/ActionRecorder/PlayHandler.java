/*
 * Handler for the replay screen's time label. Message 1 shows arg1 seconds; message 2 restores the
 * start icon and shows the total duration.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.os.Handler;
import android.os.Message;

import com.rocomo.R;

/**
 * 消息1：显示已用时间（mm:ss）；消息2：回放结束，恢复开始按钮和总时长。
 */
final class PlayHandler extends Handler {
    private ActionRecorderPlayActivity activity;

    PlayHandler(ActionRecorderPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.timeView.setText(format(msg.arg1));
                break;
            case 2:
                activity.startButton.setImageResource(R.drawable.mycars_action_recorder_start_btn);
                activity.timeView.setText(format(activity.duration));
                break;
        }
        super.handleMessage(msg);
    }

    /**
     * Builds a zero-padded mm:ss digit by digit; for example, 125 gives 02:05. Past 99 minutes the
     * minute part grows, so 6000 gives 100:00.
     */
    private static String format(long seconds) {
        return (seconds / 60) / 10 + "" + (seconds / 60) % 10 + ":" + (seconds % 60) / 10 + "" + (seconds % 60) % 10;
    }
}
