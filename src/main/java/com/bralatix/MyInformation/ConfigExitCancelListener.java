/*
 * Closes the settings screen's exit dialog and does nothing else, so the login is kept.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class ConfigExitCancelListener implements View.OnClickListener {
	private ConfigActivity activity;

	ConfigExitCancelListener(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.exitDialog.dismiss();
	}
}
