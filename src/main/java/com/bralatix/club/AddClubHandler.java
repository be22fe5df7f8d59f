package com.bralatix.club;

import android.os.Handler;

/**
 * The create/edit club screen's handler; the screen posts nothing to it.
 */
final class AddClubHandler extends Handler {
	private AddClubActivity activity;

	AddClubHandler(AddClubActivity activity) {
		this.activity = activity;
	}
}
