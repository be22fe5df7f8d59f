package com.bralatix.club;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Typing in the search box narrows the members to those whose name contains the text.
 */
final class FilterTextWatcher implements TextWatcher {
	private ClubMemberListActivity activity;

	FilterTextWatcher(ClubMemberListActivity activity) {
		this.activity = activity;
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public final void afterTextChanged(Editable s) {
		activity.adapter.setFilter(s.toString().trim());
	}
}
