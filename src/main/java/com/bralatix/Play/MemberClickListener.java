/*
 * Opens AlbumActivity for the member tapped in the task's member list, passing that member's id,
 * name and avatar as extras.
 */
package com.bralatix.Play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class MemberClickListener implements AdapterView.OnItemClickListener {
	
	private TaskDetailActivity activity;
	
	MemberClickListener(TaskDetailActivity activity) {
		this.activity = activity;
	}
	
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// position indexes members directly, so the adapter must list members in the same order.
		// The entry JoinTaskCallback inserts carries userId "".
		UserItem item = activity.members.get(position);
		
		Intent intent = new Intent(activity, AlbumActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", item.getUserId());
		bundle.putString("userName", item.getUserName());
		bundle.putString("avatar", item.getAvatar());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
