/*
 * Rechecks the comment screen's send button on every edit by calling
 * CommentActivity.updateSendButton from onTextChanged; the before- and after-change callbacks are
 * empty.
 */
package com.bralatix.Share;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentTextWatcher implements TextWatcher {
	private CommentActivity activity;

	CommentTextWatcher(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		s = activity.commentEdit.getText().toString();
		s.length();
		// This runs on each text change, so updateSendButton should stay cheap.
		activity.updateSendButton();
	}
}
