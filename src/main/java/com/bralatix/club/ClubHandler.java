package com.bralatix.club;

import android.os.Handler;

/**
 * The my-clubs screen's handler; the screen posts nothing to it.
 */
final class ClubHandler extends Handler {
	private ClubActivity activity;

	ClubHandler(ClubActivity activity) {
		this.activity = activity;
	}
}
