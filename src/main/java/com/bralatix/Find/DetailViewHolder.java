/*
 * Holds the views of the event detail header so that each view is looked up once and then reached
 * by field. It has no logic, and every field stays null until the code that inflates the header
 * assigns it.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The views of the detail header, filled when the first detail arrives.
 */
final class DetailViewHolder {
	ImageView avatarImage;
	TextView nameText;
	TextView titleText;
	TextView timeText;
	TextView addressText;
	TextView contentText;
	LinearLayout commentTab;
	LinearLayout applyTab;
	TextView commentTabText;
	TextView applyTabText;
	View commentsLayout;
	View applyLayout;
	ListView contentList;
	View emptyView;
	TextView emptyText;
	Button deleteButton;
	Button locationButton;
	Button joinButton;
	ImageView expandToggle;
	LinearLayout expandContainer;
}
