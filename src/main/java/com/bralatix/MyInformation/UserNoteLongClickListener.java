/*
 * User-side twin of MyNoteLongClickListener: a long press on an incoming message text shows the
 * shared dialog as a copy menu sized to screen width, whose row runs CopyUserNoteClickListener for
 * this position.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.rocomo.R;

final class UserNoteLongClickListener implements View.OnLongClickListener {
	final NoteDialogueAdapter adapter;

	final int position;

	UserNoteLongClickListener(final NoteDialogueAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final boolean onLongClick(final View view) {
		// show must come first because the dialog's views are only looked up in its onCreate,
		// which the first show triggers.
		adapter.activity.deleteDialog.show();
		adapter.activity.deleteDialog.buttonTextView.setText(adapter.activity.getString(R.string.myinformation_note_note_copy));
		adapter.activity.deleteDialog.getWindow().setLayout(adapter.activity.screenWidth, LayoutParams.WRAP_CONTENT);
		adapter.activity.deleteDialog.deleteLayout.setOnClickListener(new CopyUserNoteClickListener(this));

		// Returning false leaves the long click unconsumed.
		return false;
	}
}
