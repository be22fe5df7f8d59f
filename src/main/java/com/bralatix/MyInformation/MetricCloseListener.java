/*
 * Finishes MetricActivity and replaces the default exit animation with the slide_left_in and
 * slide_right_out transitions.
 */
package com.bralatix.MyInformation;

import android.view.View;

import com.rocomo.R;

final class MetricCloseListener implements View.OnClickListener {
	private MetricActivity activity;
	
	MetricCloseListener(MetricActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
	}
}
