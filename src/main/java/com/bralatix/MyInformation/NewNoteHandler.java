/*
 * Handles message 0 by switching the empty-state layout: it shows only when newUsers is empty and
 * the note list is visible.
 */
package com.bralatix.MyInformation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class NewNoteHandler extends Handler {
	private NewNoteActivity activity;
	
	NewNoteHandler(NewNoteActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Other message codes are ignored.
		if (msg.what==0) {
			if (activity.newUsers.size()==0 && activity.noteListView.getVisibility()==View.VISIBLE) {
				activity.noNoteLayout.setVisibility(View.VISIBLE);
			} else {
				activity.noNoteLayout.setVisibility(View.GONE);
			}
		}
	}
}
