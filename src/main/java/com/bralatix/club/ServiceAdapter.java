/*
 * Ends ClubMemberListActivity with the tapped member's name: the item is taken from the adapter at
 * the clicked position, put in the result with RESULT_OK, and the screen finishes.
 */
package com.bralatix.club;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * The picked member's name goes back to the chat as "userName".
 */
final class ServiceAdapter implements AdapterView.OnItemClickListener {
	private ClubMemberListActivity activity;

	ServiceAdapter(ClubMemberListActivity activity) {
		this.activity = activity;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		data.putExtra("userName", activity.adapter.getItem(position).getUserName());
		activity.setResult(ClubMemberListActivity.RESULT_OK, data);
		activity.finish();
	}
}
