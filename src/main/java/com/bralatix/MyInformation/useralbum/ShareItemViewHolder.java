/*
 * Plain holder with package-visible fields and no logic; whoever binds the row fills them and
 * reads them.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.MyView.CollapsibleTextView;
import com.bralatix.Share.SharePicAdapter;
import com.bralatix.util.MyGridView;

/**
 * View references for share_item rows (text and picture grid), stored as the row's tag.
 */
final class ShareItemViewHolder {
    ImageView avatar, crownIcon, likeIcon, userTypeIcon, topIcon;
    TextView nameText, timeText, commentCountText, likeCountText;
    RelativeLayout contentLayout;
    CollapsibleTextView contentText;
    LinearLayout likeLayout;
    ImageButton shareButton;
    /**
     * The grid and its adapter are kept side by side, so the adapter can be reached from the tag
     * without asking the grid.
     */
    MyGridView picGrid;
    SharePicAdapter picAdapter;
}
