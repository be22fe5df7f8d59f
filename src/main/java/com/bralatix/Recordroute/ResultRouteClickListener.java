/*
 * On click, reads the long stored under key "id" in the saved Bundle and passes it to
 * RecordResultActivity.uploadRoute. If the key is missing, the id passed is 0.
 */
package com.bralatix.Recordroute;

import android.os.Bundle;
import android.view.View;

final class ResultRouteClickListener implements View.OnClickListener{
	private RecordResultActivity activity;
	private Bundle bundle;
	ResultRouteClickListener(RecordResultActivity a, Bundle b) {
		activity = a;
		bundle = b;
	}
	@Override
	public final void onClick(View v) {
		activity.uploadRoute(bundle.getLong("id"));
	}
}
