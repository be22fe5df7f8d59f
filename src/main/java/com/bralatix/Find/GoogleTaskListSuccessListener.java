/*
 * Ends an event-list request. The progress overlay is hidden on both outcomes, then a good reply
 * replaces activity.tasks and pushes that same list to the list page and the map page.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.javaBean.Task.TaskList.TaskListResponse;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

/**
 * Hands the events to the list and map pages.
 */
final class GoogleTaskListSuccessListener implements Response.Listener<TaskListResponse> {
	private EventsListGoogleFragmentActivity activity;

	GoogleTaskListSuccessListener(EventsListGoogleFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(TaskListResponse response) {
		activity.progressLayout.setVisibility(View.GONE);
		// A success code with null data counts as a failure and shows the list-failure toast;
		// tasks and both pages then keep their old contents.
		if (AppConfig.SUCCESS_CODE.equals(response.getCode()) && response.getData() != null) {
			activity.tasks = response.getData().getData();
			activity.listFragment.setTasks(activity.tasks);
			activity.mapFragment.setTasks(activity.tasks);
		} else {
			Toast.makeText(activity, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
		}
	}
}
