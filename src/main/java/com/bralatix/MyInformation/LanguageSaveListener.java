/*
 * Shows the confirmation dialog at screen width, with its title and buttons in the selected
 * language. It then attaches confirm and cancel listeners that reach the activity through this
 * object.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;

/**
 * Save on the language screen: asks, in the language chosen, before the app restarts in it.
 */
final class LanguageSaveListener implements View.OnClickListener {
	final LanguageActivity activity;

	LanguageSaveListener(LanguageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.bridge.show();
		// The three arrays are indexed by selectedIndex, so each needs one entry per selectable
		// language.
		activity.bridge.titleView.setText(activity.languageTitles[activity.selectedIndex]);
		activity.bridge.confirmView.setText(activity.languageYes[activity.selectedIndex]);
		activity.bridge.cancelView.setText(activity.languageNo[activity.selectedIndex]);
		activity.bridge.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		activity.bridge.confirmView.setOnClickListener(new LanguageConfirmListener(this));
		activity.bridge.cancelView.setOnClickListener(new LanguageCancelListener(this));
	}
}
