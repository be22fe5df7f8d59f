/*
 * Closes the password input dialog without sending anything, leaving connection and scan state
 * unchanged.
 */
package com.bralatix.MyCars;

import android.view.View;

final class CancelPasswordClickListener implements View.OnClickListener {
	private SearchDevicesActivity activity;

	CancelPasswordClickListener(
			SearchDevicesActivity paramSearchDevicesActivity) {
		activity = paramSearchDevicesActivity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.inputDialog.dismiss();
	}
}
