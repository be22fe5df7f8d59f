/*
 * Holds the child views of a share row whose pictures sit in a MyGridView, together with the
 * SharePicAdapter that fills that grid. The list adapter can then reach both directly whenever a
 * row view is reused.
 */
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
	ImageView avatarView;

	ImageView crownView;
	TextView nameView;
	TextView timeView;
	CollapsibleTextView collapsibleText;
	LinearLayout likeButton;
	ImageView likeIcon;
	TextView likeCountView;
	ImageView topIcon;
	TextView commentCountView;
	ImageView failIcon;
	ImageView userTypeIcon;

	MyGridView pictureGrid;
	RelativeLayout mainLayout;
	SharePicAdapter pictureAdapter;
	ImageButton forwardButton;
}
