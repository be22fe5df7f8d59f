package com.bralatix.Share.comment;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meg7.widget.RectangleImageView;

/**
 * View references for a comment row (pinglun_item) or a like row (zan_item); like rows have no content or container.
 */
final class ArticleCommentViewHolder {
    TextView name, time, content;
    ImageView crownIcon, userType;
    RectangleImageView head;
    RelativeLayout container;
}
