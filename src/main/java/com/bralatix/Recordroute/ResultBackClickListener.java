/*
 * Closes RecordResultActivity when the attached view is clicked by finishing the activity passed
 * in at construction.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class ResultBackClickListener implements View.OnClickListener {
	private RecordResultActivity activity;
	ResultBackClickListener(RecordResultActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
