/*
 * Waits 3 seconds, then polls selectMusicIndex until hasMusic becomes 1. After three polls without
 * success it sends message 886, which the handler treats as a send failure. A cancelled send ends
 * the thread with no message.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Message;

final class LoadProgressThread extends Thread {
    private MusicAlbumActivity activity;

    LoadProgressThread(final MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try { Thread.sleep(3000); } catch (InterruptedException e1) { e1.printStackTrace(); }

        // count reaches 3 on the third pass through the loop, so there are three polls in all: one
        // before the loop and two after 500 ms waits.
        int count = 0;
        int i = this.activity.selectMusicIndex(this.activity.checksum);
        while (this.activity.hasMusic != 1 && !this.activity.sendCancelled) {
            count++;
            if (count >= 3) {
                this.activity.messageHandler.sendEmptyMessage(886);
                return;
            }
            try { Thread.sleep(500L); } catch (InterruptedException e) { e.printStackTrace(); }
            i = this.activity.selectMusicIndex(this.activity.checksum);
        }

        if (!this.activity.sendCancelled) {
            // Share of musicData already done; for example, index 50 of 200 gives 0.25.
            float j = (float) i / this.activity.musicData.length;
            // All data is already present: check availability, then post message 1, which the
            // handler reports as success.
            if (j >= 1.0D) {
                this.activity.queryAvailability();
                this.activity.messageHandler.sendEmptyMessage(1);
                return;
            }
            Message localMessage = new Message();
            // Progress in tenths of a percent. 0.25 becomes 250, which the handler shows as 25.0%.
            localMessage.arg1 = ((int) (1000.0F * j));
            localMessage.what = 6;
            this.activity.messageHandler.sendMessage(localMessage);
            Message localMessage1 = new Message();
            localMessage1.arg1 = i;
            // Message 3 makes the handler start a SyncProgressThread from index i.
            localMessage1.what = 3;
            this.activity.messageHandler.sendMessage(localMessage1);
            return;
        }
    }
}
