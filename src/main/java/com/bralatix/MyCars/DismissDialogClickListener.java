/*
 * Closes only the reset dialog, leaving the password input dialog and the connection as they are.
 */
package com.bralatix.MyCars;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	private SearchDevicesActivity activity;

	DismissDialogClickListener(SearchDevicesActivity paramSearchDevicesActivity) {
		activity = paramSearchDevicesActivity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.resetDialog.dismiss();
	}
}
