/*
 * Handles a tap in ClubActivity's popup menu: the popup is dismissed first so it does not stay
 * over the new screen, then the matching activity starts.
 */
package com.bralatix.club;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The + menu: row 0 creates a club, row 1 searches clubs.
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener {
	private ClubActivity activity;

	PopupItemClickListener(ClubActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.popupWindow.dismiss();
		// Positions other than 0 open the search.
		activity.startActivity(new Intent(activity, position == 0 ? AddClubActivity.class : SearchClubActivity.class));
	}
}
