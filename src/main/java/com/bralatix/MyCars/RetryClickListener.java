/*
 * Click handler that starts a new Bluetooth scan through SearchDevicesActivity.startScan.
 */
package com.bralatix.MyCars;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
	private SearchDevicesActivity activity;

	RetryClickListener(SearchDevicesActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		SearchDevicesActivity.startScan(activity);
	}
}
