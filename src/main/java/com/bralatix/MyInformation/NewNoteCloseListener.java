/*
 * Click listener that ends the given NewNoteActivity by calling finish on it.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class NewNoteCloseListener implements View.OnClickListener {
	private NewNoteActivity activity;
	
	NewNoteCloseListener(NewNoteActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
