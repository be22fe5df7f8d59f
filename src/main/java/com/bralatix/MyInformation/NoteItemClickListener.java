/*
 * Opens NoteDialogueActivity for the tapped row. It passes the sender's id, avatar, name and type
 * as extras and slides the new screen in from the right.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.rocomo.R;

final class NoteItemClickListener implements View.OnClickListener {
	private NoteAdapter adapter;
	private int position;
	
	NoteItemClickListener(NoteAdapter adapter, int position) {
		this.adapter=adapter;
		this.position=position;
	}

	@Override
	public final void onClick(View v) {
		Intent intent=new Intent(adapter.activity, NoteDialogueActivity.class);
		// Null string fields are not put as extras. fromUserType is an int and is always added.
		if (adapter.activity.newUsers.get(position).userId!=null) {
			intent.putExtra("fromUserId", adapter.activity.newUsers.get(position).userId);
		}
		if (adapter.activity.newUsers.get(position).avatarUrl!=null) {
			intent.putExtra("fromAvatar", adapter.activity.newUsers.get(position).avatarUrl);
		}
		// Clearing the count in the shared item also lets NoteItemLongClickListener offer deletion
		// for this row.
		adapter.activity.newUsers.get(position).unreadCount=0;
		if (adapter.activity.newUsers.get(position).userName!=null) {
			intent.putExtra("fromUserName", adapter.activity.newUsers.get(position).userName);
		}
		intent.putExtra("fromUserType", adapter.activity.newUsers.get(position).userType);
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
}
