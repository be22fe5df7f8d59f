/*
 * Opens the activity's bridge dialog for the metric choice, sizes it to the screen width, and
 * wires its confirm and cancel buttons to listeners that refer back to this object.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;

import com.rocomo.R;

final class MetricDialogOpenListener implements View.OnClickListener {
	final MetricActivity activity;
	
	MetricDialogOpenListener(MetricActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		activity.bridge.show();
		activity.bridge.titleView.setText(R.string.myinformation_metric_title);
		activity.bridge.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each time the dialog opens, new listeners replace the previous ones.
		activity.bridge.confirmView.setOnClickListener(new MetricConfirmListener(this));
		activity.bridge.cancelView.setOnClickListener(new MetricCancelListener(this));
	}
}
