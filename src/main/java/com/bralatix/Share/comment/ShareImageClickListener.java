/*
 * Opens the article's video, whose URL is fixed when the listener is made, in whatever app the
 * system offers for video.
 */
package com.bralatix.Share.comment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 播放文章的视频。
 */
final class ShareImageClickListener implements android.view.View.OnClickListener {
    private CommentListAdapter holder;
    private String fileUrl;

    ShareImageClickListener(CommentListAdapter commentlistadapter, String fileUrl) {
        holder = commentlistadapter;
        this.fileUrl = fileUrl;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(fileUrl), "video/*");
        holder.activity.startActivity(intent);
    }
}
