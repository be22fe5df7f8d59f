package com.bralatix.Share.comment;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meg7.widget.RectangleImageView;

/**
 * View references for the article header with one video (head_fragment_list_sp). fileUrl and thumbImage are the video and its thumbnail.
 */
final class HeaderViewHolder {
    TextView commentCount, likeCount, content, name, time;
    ImageView crownIcon, videoIcon, userType;
    LinearLayout background;
    ImageButton likeButton, shareButton;
    RelativeLayout reLayout, container;
    RectangleImageView head;
    String fileUrl;
    String thumbImage;
}
