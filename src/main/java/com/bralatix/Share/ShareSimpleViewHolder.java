package com.bralatix.Share;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.MyView.CollapsibleTextView;

final class ShareSimpleViewHolder
{
	ImageView avatar;
	String userNameColor;
	String userType;
	ImageView crownIcon;
	TextView userNameText;
	TextView createTimeText;
	CollapsibleTextView contentText;
	LinearLayout actionLayout;
	ImageButton moreButton;
	ImageView likeIcon;
	TextView likeCountText;
	ImageView commentIcon;
	TextView commentCountText;
	ImageView extraIcon;
	ImageView shareIcon;
	ImageView deleteIcon;
	RelativeLayout imageLayout;
}
