/*
 * Recolors the comment button after each edit of the box. Text that is still non-empty after trim
 * gets text_color, otherwise cannotcomment, so three spaces count as empty. Only the color changes
 * here.
 */
package com.bralatix.Find;

import android.text.Editable;
import android.text.TextWatcher;

import com.rocomo.R;

/**
 * The send button shows as active while the comment box holds text.
 */
final class CommentTextWatcher implements TextWatcher {
	private EventsDetailActivity activity;

	CommentTextWatcher(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.commentButton.setTextColor(activity.getResources().getColor(
				s.toString().trim().length() > 0 ? R.color.text_color : R.color.cannotcomment));
	}
}
