/*
 * Rechecks the share screen's send button after each edit of contentEdit by calling
 * ShareActivity.updateSendButton; the before- and after-change callbacks are empty.
 */
package com.bralatix.Share;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入框 监听器
 */
final class ShareTextWatcher implements TextWatcher {
	private ShareActivity activity;

	ShareTextWatcher(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		s = activity.contentEdit.getText().toString();
		s.length();
		activity.updateSendButton();
	}
}
