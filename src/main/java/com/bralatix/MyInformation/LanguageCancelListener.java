/*
 * Dismisses the language dialog without changing the language or restarting.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class LanguageCancelListener implements View.OnClickListener {
	private LanguageSaveListener owner;

	LanguageCancelListener(LanguageSaveListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.activity.bridge.dismiss();
	}
}
