/*
 * Views of one note row: getView fills all four, while updateBadge fills only badgeImage and
 * noteText.
 */
package com.bralatix.MyInformation;

import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.MyView.UserHeadRelativelayout;

final class NoteViewHolder {
	UserHeadRelativelayout userHead;
	TextView nameText;
	ImageView badgeImage;
	TextView noteText;
}
