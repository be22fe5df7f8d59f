/*
 * Holds the child views of one share row, plus that row's fileUrl and thumbImage strings, so a
 * recycled row can be filled again without looking its views up. Unlike ShareViewHolder it keeps a
 * videoView and has no picture grid.
 */
package com.bralatix.Share;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.MyView.CollapsibleTextView;

final class ShareSimpleViewHolder
{
	ImageView avatarView;
	String fileUrl;
	String thumbImage;
	ImageView crownView;
	TextView nameView;
	TextView timeView;
	CollapsibleTextView collapsibleText;
	LinearLayout likeButton;
	ImageButton forwardButton;
	ImageView likeIcon;
	TextView likeCountView;
	ImageView topIcon;
	TextView commentCountView;
	ImageView videoView;
	ImageView failIcon;
	ImageView userTypeIcon;
	RelativeLayout mainLayout;
}
