/*
 * Holds the avatar, name and time views that NoteLikeAdapter fills for each like row.
 */
package com.bralatix.MyInformation;

import android.widget.TextView;

import com.bralatix.MyView.UserHeadRelativelayout;

final class NoteLikeViewHolder {
	UserHeadRelativelayout avatarView;
    TextView nameView;
    TextView timeView;
}
