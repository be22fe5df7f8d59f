package com.bralatix.Find;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Any change to a field asks the handler to check whether publishing may be enabled (message 1).
 */
final class PublishTextWatcher implements TextWatcher {
	private Handler handler;

	PublishTextWatcher(Handler handler) {
		this.handler = handler;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		handler.sendEmptyMessage(1);
	}
}
