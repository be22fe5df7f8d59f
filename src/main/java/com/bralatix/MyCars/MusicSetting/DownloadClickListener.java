/*
 * Sends a tap on a row's download button to the download helper. Which helper method runs depends
 * on the music object's h() value.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

final class DownloadClickListener implements View.OnClickListener {
    private MusicAlbumAdapter adapter;
    private com.xckevin.a.p music;

    DownloadClickListener(final MusicAlbumAdapter adapter, final com.xckevin.a.p music) {
        this.adapter = adapter;
        this.music = music;
    }

    @Override
    public final void onClick(final View view) {
        // Values 1, 8 and 32 call a(), and 4 calls c(). 16 and any other value do nothing, which
        // matches the labels getView shows for these values.
        switch (this.music.h()) {
            case 16:
            default:
                break;
            case 1:
            case 8:
            case 32:
                this.adapter.downloadHelper.a(this.music, this.adapter.downloadTask);
                break;
            case 4:
                this.adapter.downloadHelper.c(this.music, this.adapter.downloadTask);
                break;
        }
    }
}
