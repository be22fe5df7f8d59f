/*
 * Passes the list from a successful my-events reply to the page's setTasks. A non-success code or
 * missing data is ignored without a message, and the page keeps its old list.
 */
package com.bralatix.Find;

import com.android.volley.Response;
import com.bralatix.javaBean.Task.TaskList.TaskListResponse;
import com.bralatix.util.AppConfig;

final class MyEventsSuccessListener implements Response.Listener<TaskListResponse> {
	private MyEventsItem item;

	MyEventsSuccessListener(MyEventsItem item) {
		this.item = item;
	}

	@Override
	public final void onResponse(TaskListResponse response) {
		if (AppConfig.SUCCESS_CODE.equals(response.getCode()) && response.getData() != null)
			item.setTasks(response.getData().getData());
	}
}
