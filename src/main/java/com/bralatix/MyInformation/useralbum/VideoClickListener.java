/*
 * Asks the system for an activity that can show the stored URL, parsed as given, as video, and
 * starts it from the adapter's activity field.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Plays the row's video in the system player.
 */
final class VideoClickListener implements View.OnClickListener {
    private AlbumAdapter owner;
    private String fileUrl;

    VideoClickListener(AlbumAdapter owner, String fileUrl) {
        this.owner = owner;
        this.fileUrl = fileUrl;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(fileUrl), "video/*");
        owner.activity.startActivity(intent);
    }
}
