/*
 * Background job that refreshes the car status and reads the music count. It posts the count to
 * the activity's handler as message 4, and the handler selects a package only for counts above
 * zero.
 */
package com.bralatix.MyCars.MusicSetting;

import android.os.Message;

final class CountUpdateThread extends Thread {
    private MusicAlbumActivity activity;

    CountUpdateThread(final MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        MusicAlbumActivity.queryCarStatus(this.activity);
        final int j = this.activity.queryMusicCount();

        Message msg = new Message();
        msg.what = 4;
        msg.arg1 = j;
        this.activity.messageHandler.sendMessage(msg);
    }
}
