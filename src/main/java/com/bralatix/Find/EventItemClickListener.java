/*
 * Opens the detail screen for one task when its list row is tapped, passing only the task id as
 * the extra "taskId".
 */
package com.bralatix.Find;

import android.content.Intent;
import android.view.View;

import com.bralatix.javaBean.Task.TaskData;

final class EventItemClickListener implements View.OnClickListener{
	
	private TaskData task;
	private EventsListAdapter adapter;
	
	EventItemClickListener(EventsListAdapter adapter, TaskData task){
		this.adapter = adapter;
		this.task = task;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.host.getActivity(), EventsDetailActivity.class);
		intent.putExtra("taskId", task.getTaskId());
		// Started through the host fragment itself, while the intent is built with the fragment's
		// activity as context.
		adapter.host.startActivity(intent);
	}
	
}
