/*
 * Click handler that simply finishes the SearchDevicesActivity it was given.
 */
package com.bralatix.MyCars;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	private SearchDevicesActivity activity;

	FinishClickListener(SearchDevicesActivity paramSearchDevicesActivity) {
		activity = paramSearchDevicesActivity;
	}

	@Override
	public final void onClick(View paramView) {
		activity.finish();
	}
}
