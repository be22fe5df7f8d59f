package com.bralatix.Share;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.MyView.CollapsibleTextView;
import com.bralatix.util.MyGridView;

final class ShareViewHolder
{
	ImageView avatar;

	ImageView crownIcon;
	TextView userNameText;
	TextView createTimeText;
	CollapsibleTextView contentText;
	LinearLayout actionLayout;
	ImageView likeIcon;
	TextView likeCountText;
	ImageView commentIcon;
	TextView commentCountText;
	ImageView shareIcon;
	ImageView deleteIcon;

	MyGridView pictureGrid;
	RelativeLayout imageLayout;
	SharePicAdapter detailHolder;
	ImageButton moreButton;
}
