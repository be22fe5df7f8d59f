/*
 * Closes RecordListActivity when the attached view is clicked by finishing the activity passed in
 * at construction.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	private RecordListActivity activity;
	BackClickListener(RecordListActivity a) {
		activity = a;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
