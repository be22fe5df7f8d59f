/*
 * Click listener that finishes the given NoteActivity.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class NoteCloseListener implements View.OnClickListener {
	private NoteActivity activity;
	
	NoteCloseListener(NoteActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
