package com.bralatix.Share.comment;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meg7.widget.RectangleImageView;

/**
 * View references for the header of one's own article with one video (head_myalbum_list_sp); pullButton opens the article menu.
 */
final class AlbumHeaderViewHolder {
    TextView commentCount, likeCount, content, name, time;
    ImageView crownIcon, videoIcon, userType;
    LinearLayout background;
    ImageButton likeButton, shareButton, pullButton;
    RelativeLayout reLayout, container;
    RectangleImageView head;
    String fileUrl;
    String thumbImage;
}
