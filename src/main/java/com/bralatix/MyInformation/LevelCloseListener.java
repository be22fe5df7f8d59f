/*
 * Click listener that closes the given LevelActivity by calling finish on it.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class LevelCloseListener implements View.OnClickListener {
	private LevelActivity activity;
	
	LevelCloseListener(LevelActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
