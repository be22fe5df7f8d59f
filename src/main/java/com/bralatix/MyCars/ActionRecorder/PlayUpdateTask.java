/*
 * Runnable that sends message 1 with whole elapsed seconds about once a second for as long as
 * playView.isPlaying is true. It checks the flag before each send, so a stop ends it within about
 * a second with no further tick. An interrupt ends it at once.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.os.Message;

/**
 * 回放中每秒把已用秒数发给界面（消息1）。
 */
final class PlayUpdateTask implements Runnable {
    private ActionRecorderPlayActivity activity;

    PlayUpdateTask(ActionRecorderPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        while (activity.playView.isPlaying) {
            Message msg = new Message();
            msg.what = 1;
            // Division truncates, so the first message reports 0 and 2999 ms reports 2.
            msg.arg1 = (int) ((System.currentTimeMillis() - start) / 1000);
            activity.handler.sendMessage(msg);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
