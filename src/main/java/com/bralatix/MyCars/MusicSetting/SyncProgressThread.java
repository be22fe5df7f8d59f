/*
 * Calls sendMusicInfoRequest for a start index until it returns 1 or sending is cancelled. It then
 * sets the progress bar, marks quitOnBack and sends musicData from that index.
 */
package com.bralatix.MyCars.MusicSetting;

final class SyncProgressThread extends Thread {
    private MusicAlbumActivity activity;
    private int position;

    SyncProgressThread(final MusicAlbumActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void run() {
        int i = this.activity.sendMusicInfoRequest(this.position);

        String s = "" + this.position;
        // There is no delay or retry limit, so only cancellation ends a loop that never gets 1.
        while (i != 1 && !this.activity.sendCancelled) {
            i = this.activity.sendMusicInfoRequest(this.position);
        }

        if (!this.activity.sendCancelled) {
            // For example, position 50 of 200 sets the bar to 25.
            float f = (float) this.position / this.activity.musicData.length;
            this.activity.sendProgressBar.setProgress((int) (100.0F * f));
            MusicAlbumActivity.quitOnBack = true;
            this.activity.sendMusicData(this.activity.musicData, this.position);
        }
    }
}
