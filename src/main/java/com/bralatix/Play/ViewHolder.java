/*
 * Groups one user row's three image views and four text views.
 */
package com.bralatix.Play;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder{
	ImageView avatarView;
	ImageView badgeView;
	TextView distanceView;
	TextView timeView;
	TextView ageView;
	TextView nameView;
	ImageView typeView;
}
