/*
 * Applies the chosen language. It closes the dialog, stores selectedIndex in AppConfig.language,
 * calls the helper's saveLanguage, and then opens LoadActivity.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.login.LoadActivity;
import com.bralatix.util.AppConfig;

/**
 * Keeps the chosen language and restarts from the splash, which applies it.
 */
final class LanguageConfirmListener implements View.OnClickListener {
	private LanguageSaveListener owner;

	LanguageConfirmListener(LanguageSaveListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.activity.bridge.dismiss();
		AppConfig.language = owner.activity.selectedIndex;
		owner.activity.helper.saveLanguage();
		Intent intent = new Intent(owner.activity, LoadActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a LoadActivity already in the task instead of stacking
		// a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		owner.activity.startActivity(intent);
	}
}
