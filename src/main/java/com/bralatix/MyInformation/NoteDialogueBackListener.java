/*
 * Closes the dialogue screen on click and then sets the slide-left-in, slide-right-out transition,
 * which Android applies to this exit because it follows finish.
 */
package com.bralatix.MyInformation;

import android.view.View;

import com.rocomo.R;

final class NoteDialogueBackListener implements View.OnClickListener{
	
	private NoteDialogueActivity activity;

	NoteDialogueBackListener(NoteDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}
}
