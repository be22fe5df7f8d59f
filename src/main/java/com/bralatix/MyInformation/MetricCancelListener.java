/*
 * Cancel button of the metric dialog: it dismisses the activity's bridge dialog without calling
 * saveMetric.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class MetricCancelListener implements View.OnClickListener {
	private MetricDialogOpenListener owner;
	
	MetricCancelListener(MetricDialogOpenListener owner) {
		this.owner=owner;
	}

	@Override
	public final void onClick(View v) {
		owner.activity.bridge.dismiss();
	}
}
