/*
 * Runs on its own thread and sends message 1 to the activity's handler, then sleeps a second. It
 * repeats until isRecording is false, and an interrupt ends it at once.
 */
package com.bralatix.MyCars.ActionRecorder;

/**
 * 录制中每秒通知一次界面（消息1）。
 */
final class RecorderUpdateTask implements Runnable {
    private ActionRecorderActivity activity;

    RecorderUpdateTask(ActionRecorderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        while (activity.isRecording) {
            activity.handler.sendEmptyMessage(1);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
