/*
 * Click listener that closes the recording screen by calling finish on the RecordActivity it was
 * built with.
 */
package com.bralatix.Recordroute;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
	private RecordActivity activity;
	
	FinishClickListener(RecordActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		
		activity.finish();
	}
	
}
