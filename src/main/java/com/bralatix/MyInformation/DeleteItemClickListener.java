/*
 * Delete-button handler for one row: it passes the activity and the snHistory entry at the row's
 * captured position to IdentificationActivity.sendSnRequest.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class DeleteItemClickListener implements View.OnClickListener {
	private SnListAdapter adapter;
	private int position;
	
	DeleteItemClickListener(SnListAdapter adapter2, int paramInt2) {
		adapter = adapter2;
		position = paramInt2;
	}
	
	public final void onClick(View paramView) {
		IdentificationActivity.sendSnRequest(adapter.activity, adapter.activity.snHistory.get(position));
	}
}
