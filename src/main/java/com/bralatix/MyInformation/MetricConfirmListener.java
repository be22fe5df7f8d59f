/*
 * Applies the chosen distance unit. It closes the dialog, sets and saves the metric, then starts
 * LoadActivity with AppConfig.loaded cleared.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.login.LoadActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.DistanceUnit;

final class MetricConfirmListener implements View.OnClickListener {
	private MetricDialogOpenListener owner;
	
	MetricConfirmListener(MetricDialogOpenListener owner) {
		this.owner=owner;
	}

	@Override
	public final void onClick(View v) {
		owner.activity.bridge.dismiss();
		// Index 0 maps to KM and 1 maps to MILE; any other index leaves the metric unchanged
		// before saveMetric runs.
		switch (owner.activity.selectedIndex) {
			case 0:
				owner.activity.userData.setMetric(DistanceUnit.KM);
				break;
			case 1:
				owner.activity.userData.setMetric(DistanceUnit.MILE);
				break;
		}
		owner.activity.helper.saveMetric();
		Intent intent = new Intent(owner.activity, LoadActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// setFlags replaces all flags, so SINGLE_TOP is added afterwards to combine with
		// CLEAR_TOP.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		AppConfig.loaded=false;
		owner.activity.startActivity(intent);
	}
}
