/*
 * Holds the avatar, name, time and content views that NoteCommentAdapter looks up for each comment
 * row.
 */
package com.bralatix.MyInformation;

import android.widget.TextView;

import com.bralatix.MyView.UserHeadRelativelayout;

final class NoteCommentViewHolder {
	UserHeadRelativelayout avatarView;
    TextView nameView;
    TextView timeView;
    TextView contentView;
}
