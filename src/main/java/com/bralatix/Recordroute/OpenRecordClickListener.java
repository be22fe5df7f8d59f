/*
 * Opens RecordActivity from the record list and finishes the list screen, so the list is not left
 * on the back stack beneath recording.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.view.View;

final class OpenRecordClickListener implements View.OnClickListener {
	private RecordListActivity activity;
	
	OpenRecordClickListener(RecordListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {

		activity.startActivity(new Intent(activity, RecordActivity.class));
		activity.finish();
	}
}
