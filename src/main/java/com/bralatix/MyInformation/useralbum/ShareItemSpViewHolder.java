package com.bralatix.MyInformation.useralbum;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.MyView.CollapsibleTextView;

/**
 * View references for share_item_sp rows (one video), stored as the row's tag. fileUrl and
 * thumbImage are the video and its thumbnail of the row last bound.
 */
final class ShareItemSpViewHolder {
    ImageView avatar, crownIcon, likeIcon, videoIcon, userTypeIcon, topIcon;
    TextView nameText, timeText, commentCountText, likeCountText;
    RelativeLayout contentLayout;
    CollapsibleTextView contentText;
    LinearLayout likeLayout;
    ImageButton shareButton;
    String fileUrl;
    String thumbImage;
}
