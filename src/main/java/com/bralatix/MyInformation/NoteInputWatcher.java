/*
 * Toggles the dialogue screen's input controls on every text change: while the trimmed input is
 * empty the placeholder shows and the send button hides, otherwise the reverse, with the button's
 * background and text color swapped to match. The before and after callbacks do nothing.
 */
package com.bralatix.MyInformation;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.rocomo.R;

final class NoteInputWatcher implements TextWatcher{
	
	private NoteDialogueActivity activity;

	NoteInputWatcher(NoteDialogueActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the EditText itself rather than s; whitespace-only text such as three spaces
		// counts as empty.
		if (activity.inputEdit.getText().toString().trim().equals("")) {
			activity.placeholderView.setVisibility(View.VISIBLE);
			activity.sendButton.setVisibility(View.GONE);
			activity.sendButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_unsend_btn);
			activity.sendButton.setTextColor(activity.getResources().getColor(R.color.text_color));
        } else {
        	activity.placeholderView.setVisibility(View.GONE);
			activity.sendButton.setVisibility(View.VISIBLE);
			activity.sendButton.setBackgroundResource(R.drawable.myinformation_service_dialogue_send_btn);
			activity.sendButton.setTextColor(activity.getResources().getColor(R.color.white));
        }
	}
}
