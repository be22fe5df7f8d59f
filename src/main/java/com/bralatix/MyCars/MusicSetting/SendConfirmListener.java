/*
 * Holds one music pack's path, id, album name and cover URL. On confirm it closes the prompt,
 * clears the cancel flag, sets quitOnBack and starts loading that file.
 */
package com.bralatix.MyCars.MusicSetting;

import android.view.View;

/**
 * 确认发送：读取音乐文件并开始发送到车辆。
 */
final class SendConfirmListener implements View.OnClickListener {
    private MusicAlbumActivity activity;
    private String musicPath;
    private String musicId;
    private String albumName;
    private String coverUrl;

    SendConfirmListener(final MusicAlbumActivity activity, String musicPath, String musicId, String albumName, String coverUrl) {
        this.activity = activity;
        this.musicPath = musicPath;
        this.musicId = musicId;
        this.albumName = albumName;
        this.coverUrl = coverUrl;
    }

    @Override
    public final void onClick(View v) {
        activity.quitDialog.dismiss();
        // The flags are reset before loading so that an earlier cancel does not carry over into
        // this send.
        activity.sendCancelled = false;
        MusicAlbumActivity.quitOnBack = true;
        activity.loadMusicFile(musicPath, musicId, albumName, coverUrl);
    }
}
