/*
 * Opens ClubDialogActivity for a tapped club row, passing the entry of activity.clubs at the
 * tapped position as the "clubInfo" extra.
 */
package com.bralatix.club;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A club row opens the club's chat with its clubInfo.
 */
final class ClubItemClickListener implements AdapterView.OnItemClickListener {
	private ClubActivity activity;

	ClubItemClickListener(ClubActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ClubDialogActivity.class);
		intent.putExtra("clubInfo", activity.clubs.get(position));
		activity.startActivity(intent);
	}
}
