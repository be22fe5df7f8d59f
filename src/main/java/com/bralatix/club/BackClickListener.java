/*
 * Closes the chat screen; overridePendingTransition follows finish so the slide animations replace
 * the default exit transition.
 */
package com.bralatix.club;

import android.view.View;

import com.rocomo.R;

/**
 * The chat's back button.
 */
final class BackClickListener implements View.OnClickListener {
	private ClubDialogActivity activity;

	BackClickListener(ClubDialogActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}
}
