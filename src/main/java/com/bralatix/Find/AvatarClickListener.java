/*
 * Opens the album screen for the author of one task when that author's avatar in the events list
 * is tapped, passing the author's id, name and avatar as extras. The adapter supplies the host
 * fragment's activity, which both builds and starts the intent.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.javaBean.Task.TaskData;

final class AvatarClickListener implements View.OnClickListener{
	
	/**
	 * Row data captured when getView makes the listener; a new listener is made on each bind, so
	 * it follows the row's current task.
	 */
	private TaskData task;
	private EventsListAdapter adapter;
	
	AvatarClickListener(EventsListAdapter adapter, TaskData task){
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.host.getActivity(), AlbumActivity.class);
		Bundle bundle = new Bundle();
        bundle.putString("userId", task.getUserId());
		bundle.putString("userName", task.getUserName());
        bundle.putString("avatar", task.getAvatar());
        intent.putExtras(bundle);
        adapter.host.getActivity().startActivity(intent);
	}
	
}
