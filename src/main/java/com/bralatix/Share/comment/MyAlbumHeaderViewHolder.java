package com.bralatix.Share.comment;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.Share.SharePicAdapter;
import com.bralatix.util.MyGridView;
import com.meg7.widget.RectangleImageView;

/**
 * View references for the header of one's own article with a picture grid (head_myalbum_list); pullButton opens the article menu.
 */
final class MyAlbumHeaderViewHolder {
    TextView commentCount, likeCount, content, name, time;
    ImageView crownIcon, userType;
    LinearLayout background;
    ImageButton likeButton, shareButton, pullButton;
    RelativeLayout reLayout, container;
    MyGridView gridView;
    SharePicAdapter pictureAdapter;
    RectangleImageView head;
}
