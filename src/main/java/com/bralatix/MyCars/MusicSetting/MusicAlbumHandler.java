/*
 * Turns messages from worker threads into UI changes on MusicAlbumActivity. It handles success and
 * failure of a music send, mute changes, starting a sync step from an index, selecting the car's
 * package by its music count, and send progress. LoadProgressThread and CountUpdateThread post to
 * it by what code.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.rocomo.R;

final class MusicAlbumHandler extends Handler {
    private MusicAlbumActivity activity;

    MusicAlbumHandler(final MusicAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;
            case 1:
                // The send finished: clear quitOnBack, which SyncProgressThread set, hide the
                // progress, show a toast, then record and select the sent package.
                MusicAlbumActivity.quitOnBack = false;
                this.activity.sendProgressLayout.setVisibility(View.GONE);
                Toast.makeText(this.activity, this.activity.getString(R.string.src_sendmusicsuccess), 3000).show();
                this.activity.updateMusicItem(this.activity.sourceExtra, this.activity.sourceName);
                this.activity.selectPackageById(this.activity.sourceExtra);
                break;
            case 2:
                // obj must be a Boolean or the cast throws. Code 10 is handled the same way.
                this.activity.setMuted(((Boolean) message.obj).booleanValue());
                break;
            case 3:
                // arg1 is the music index that the next sync step starts from.
                new SyncProgressThread(this.activity, message.arg1).start();
                break;
            case 4:
                int j = message.arg1;
                // Counts of zero or below are ignored.
                if (j > 0) {
                    this.activity.selectPackageByCarId(String.valueOf(j));
                    this.activity.updateAlbumTitle(String.valueOf(j));
                }
                break;
            case 6:
                int i = message.arg1;
                // arg1 is in tenths of a percent. 250 sets the bar to 25 and the text to 25.0%.
                this.activity.sendProgressBar.setProgress(i / 10);
                this.activity.progressText.setText(i / 10.0F + "%");
                break;
            case 10:
                this.activity.setMuted(((Boolean)message.obj).booleanValue());
                break;
            // The send failed during polling. As on success, the progress is hidden and quitOnBack
            // is cleared.
            case 886:
                this.activity.sendProgressLayout.setVisibility(View.GONE);
                Toast.makeText(this.activity, this.activity.getString(R.string.src_sendfail), 3000).show();
                MusicAlbumActivity.quitOnBack = false;
                break;
        }
        super.handleMessage(message);
    }
}
