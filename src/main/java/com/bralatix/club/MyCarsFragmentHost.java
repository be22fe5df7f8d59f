package com.bralatix.club;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the coins and packet count of a red packet: it can be sent once both are filled in.
 */
final class MyCarsFragmentHost implements TextWatcher {
	private ClubSendLuckyMoneyActivity activity;

	MyCarsFragmentHost(ClubSendLuckyMoneyActivity activity) {
		this.activity = activity;
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public final void afterTextChanged(Editable s) {
		activity.sendButton.setEnabled(activity.moneyEdit.getText().length() > 0
				&& activity.countEdit.getText().length() > 0);
	}
}
