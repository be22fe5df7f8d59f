package com.bralatix.club;

import android.graphics.drawable.Drawable;

/**
 * Puts the blurred logo behind the header (posted to picLayout).
 */
final class SetBackgroundTask implements Runnable {
	private AddClubActivity activity;
	private Drawable drawable;

	SetBackgroundTask(AddClubActivity activity, Drawable drawable) {
		this.activity = activity;
		this.drawable = drawable;
	}

	public final void run() {
		activity.picLayout.setBackgroundDrawable(drawable);
	}
}
