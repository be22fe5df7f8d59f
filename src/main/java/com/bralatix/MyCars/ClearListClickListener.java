/*
 * Empties the scanned-device list, redraws it, disconnects and hides the progress view, but only
 * while AppConfig.canClearList is set; otherwise the click does nothing.
 */
package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.util.AppConfig;

final class ClearListClickListener implements View.OnClickListener {
	private SearchDevicesActivity activity;

	ClearListClickListener(SearchDevicesActivity paramSearchDevicesActivity) {
		activity = paramSearchDevicesActivity;
	}

	@Override
	public final void onClick(View paramView) {
		if (AppConfig.canClearList) {
			activity.devices.clear();
			activity.deviceAdapter.notifyDataSetChanged();
			activity.connection.disconnect();
			activity.progressLayout.setVisibility(View.GONE);
		}
	}
}
