/*
 * A long press on an own-side message text reuses the activity's shared DeleteNoteDialog3 as a
 * copy menu. It relabels the row, stretches the window to screen width and points the row at a
 * CopyMyNoteClickListener for this position.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.rocomo.R;

final class MyNoteLongClickListener implements View.OnLongClickListener {
	final NoteDialogueAdapter adapter;

	final int position;

	MyNoteLongClickListener(final NoteDialogueAdapter adapter, final int position) {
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
		adapter.activity.deleteDialog.deleteLayout.setOnClickListener(new CopyMyNoteClickListener(this));

		// Returning false leaves the long click unconsumed.
		return false;
	}
}
