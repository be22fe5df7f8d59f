/*
 * On click, asks RecordResultActivity to upload the route whose local id was fixed when this
 * listener was created.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class ResultLongIdClickListener implements View.OnClickListener {
	private RecordResultActivity activity;
	private long routeId;
	ResultLongIdClickListener(RecordResultActivity a, long Id) {
		activity = a;
		routeId = Id;
	}
	@Override
	public final void onClick(View v) {
		activity.uploadRoute(routeId);
	}
}
