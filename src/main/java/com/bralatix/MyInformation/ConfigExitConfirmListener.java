/*
 * Logs out from the settings exit dialog. It closes the dialog, clears the name and token, marks
 * the user as a guest, saves that, then returns to LoadActivity.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.login.LoadActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;

/**
 * Log out: the saved login is cleared, so the app starts again as a guest.
 */
final class ConfigExitConfirmListener implements View.OnClickListener {
	private ConfigActivity activity;

	ConfigExitConfirmListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.exitDialog.dismiss();
		AppConfig.userName = "";
		AppConfig.userToken = "";
		AppConfig.isGuest = true;
		// The save runs after the three fields change, so the stored login matches the cleared
		// one.
		new AppPreferences(activity).saveLoginInfo();
		Intent intent = new Intent(activity, LoadActivity.class);
		// CLEAR_TOP with SINGLE_TOP removes activities above an existing LoadActivity and hands
		// the intent to it instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
	}
}
