/*
 * Caches the child views of one chat row for ClubMessageAdapter. Incoming and outgoing layouts
 * share this holder, so both must provide every id.
 */
package com.bralatix.club;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.MyView.UserHeadRelativelayout;

final class MessageViewHolder {
	TextView contentView;
	TextView timeView;
	ImageView avatarView;
	ImageView verticalImageView;
	TextView usernameView;
	UserHeadRelativelayout userHeadLayout;
	RelativeLayout mediaLayout;
	RelativeLayout luckyMoneyLayout;
	TextView luckyMoneyTextView;

}
