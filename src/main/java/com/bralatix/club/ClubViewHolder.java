/*
 * Caches the child views of one item_club row so ClubListAdapter can rebind a recycled view
 * without repeated lookups.
 */
package com.bralatix.club;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.util.BadgeView;

final class ClubViewHolder {
	TextView nameView;
	TextView placeView;
	BadgeView tipBadge;
	TextView memberView;
	ImageView logoView;
	RelativeLayout officialSignLayout;
}
