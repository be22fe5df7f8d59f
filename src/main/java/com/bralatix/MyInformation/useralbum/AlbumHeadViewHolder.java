package com.bralatix.MyInformation.useralbum;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meg7.widget.RectangleImageView;

/**
 * View references for the album header (item_album_head), stored as the row's tag.
 */
final class AlbumHeadViewHolder {
    TextView nameText, levelNameText, locationText;
    RectangleImageView headImage;
    ImageView levelIcon, userTypeIcon, sexIcon;
    RelativeLayout picLayout, noteLayout, remindLayout;
}
