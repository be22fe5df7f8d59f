/*
 * Starts ClubDetailActivity from the chat screen, passing the activity's clubInfo as the
 * "clubInfo" extra; the field is read at click time.
 */
package com.bralatix.club;

import android.content.Intent;
import android.view.View;

/**
 * The chat's title button opens the club's detail.
 */
final class AddClickListener implements View.OnClickListener {
	private ClubDialogActivity activity;

	AddClickListener(ClubDialogActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(activity, ClubDetailActivity.class);
		intent.putExtra("clubInfo", activity.clubInfo);
		activity.startActivity(intent);
	}
}
