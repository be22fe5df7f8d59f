/*
 * Reruns SearchClubActivity.searchClubs after every edit of the search field, deletions included,
 * so each keystroke triggers one search with no delay between them.
 */
package com.bralatix.club;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Each change of the keyword searches again.
 */
final class SearchTextWatcher implements TextWatcher {
	private SearchClubActivity activity;

	SearchTextWatcher(SearchClubActivity activity) {
		this.activity = activity;
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public final void afterTextChanged(Editable s) {
		activity.searchClubs();
	}
}
