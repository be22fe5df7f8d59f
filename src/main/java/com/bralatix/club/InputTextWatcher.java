/*
 * Watches the chat input: onTextChanged opens the member picker when a single "@" is typed, and
 * afterTextChanged swaps the send and picture buttons.
 */
package com.bralatix.club;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * With text typed the send button shows instead of the picture button; typing "@" picks a member
 * to mention (request 3).
 */
final class InputTextWatcher implements TextWatcher {
	private ClubDialogActivity activity;

	InputTextWatcher(ClubDialogActivity activity) {
		this.activity = activity;
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// count == 1 limits this to one typed character, so deleting or pasting text with "@" does
		// not open the picker; typing "hi @" triggers on the last key.
		if (count == 1 && s.charAt(start) == '@') {
			Intent intent = new Intent(activity, ClubMemberListActivity.class);
			intent.putExtra("clubInfo", activity.clubInfo);
			activity.startActivityForResult(intent, 3);
		}
	}

	public final void afterTextChanged(Editable s) {
		// The text is trimmed, so input of only spaces counts as empty and keeps the picture
		// button.
		boolean empty = s.toString().trim().length() == 0;
		activity.sendBtn.setVisibility(empty ? View.GONE : View.VISIBLE);
		activity.picBtn.setVisibility(empty ? View.VISIBLE : View.GONE);
	}
}
