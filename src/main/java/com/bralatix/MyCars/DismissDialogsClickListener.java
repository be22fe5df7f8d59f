/*
 * Closes both the reset dialog and the password input dialog, then asks SearchDevicesActivity to
 * begin a password reset for the current car.
 */
package com.bralatix.MyCars;

import android.view.View;

final class DismissDialogsClickListener implements View.OnClickListener {
	private SearchDevicesActivity activity;

	DismissDialogsClickListener(SearchDevicesActivity paramDismissDialogsClickListener) {
		activity = paramDismissDialogsClickListener;
	}

	@Override
	public final void onClick(View paramView) {
		activity.resetDialog.dismiss();
		activity.inputDialog.dismiss();
		SearchDevicesActivity.requestPasswordReset(activity);
	}
}
