/*
 * Refreshes the recorder screen whenever message 1 arrives. It reads the start time, distance,
 * unit scale and number format straight from the activity's fields. RecorderUpdateTask sends
 * message 1 to the activity's handler about once a second.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.os.Handler;
import android.os.Message;

/**
 * 消息1：刷新用时（mm:ss）、距离和平均速度（距离按unitScale显示）。
 */
final class RecorderHandler extends Handler {
    private ActionRecorderActivity activity;

    RecorderHandler(ActionRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            long seconds = (System.currentTimeMillis() - activity.startTime) / 1000;
            // Builds mm:ss one digit at a time, so 125 seconds gives minutes 2 as "02" and seconds
            // 5 as "05", which shows "02:05".
            activity.timeView.setText((seconds / 60) / 10 + "" + (seconds / 60) % 10 + ":" + (seconds % 60) / 10 + "" + (seconds % 60) % 10);
            activity.distanceView.setText(activity.distanceFormat.format(activity.distance * activity.unitScale));
            // The average is skipped in the first second so the division never uses zero.
            // averageSpeed is distance per second, and unitScale is applied only for display.
            if (seconds > 0) {
                activity.averageSpeed = activity.distance / seconds;
                activity.averageSpeedView.setText(activity.distanceFormat.format(activity.averageSpeed * activity.unitScale));
            }
        }
        super.handleMessage(msg);
    }
}
