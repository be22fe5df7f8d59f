/*
 * Opens RecordListActivity from the recording screen without finishing it, so the recording screen
 * stays on the back stack beneath the list.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.view.View;

final class OpenRecordListClickListener implements View.OnClickListener {
	private RecordActivity activity;
	
	OpenRecordListClickListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {

		activity.startActivity(new Intent(activity, RecordListActivity.class));
	}
}
