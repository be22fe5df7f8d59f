/*
 * Click listener for the record button that delegates to RecordActivity.toggleRecording, passing
 * the activity it was built with.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class RecordToggleClickListener implements View.OnClickListener {
	private RecordActivity activity;
	
	RecordToggleClickListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		RecordActivity.toggleRecording(activity);
	}
	
}
