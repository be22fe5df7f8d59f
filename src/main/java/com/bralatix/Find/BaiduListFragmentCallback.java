/*
 * Lets a TaskListFragment pull the event list from EventsListBaiduFragmentActivity; the activity's
 * own field is returned, so the result is whatever the last successful load stored there, and null
 * before that.
 */
package com.bralatix.Find;

import com.bralatix.javaBean.Task.TaskData;

import java.util.ArrayList;

final class BaiduListFragmentCallback implements TaskListFragment.Callback {
	private EventsListBaiduFragmentActivity activity;

	BaiduListFragmentCallback(EventsListBaiduFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final ArrayList<TaskData> tasks() {
		return activity.tasks;
	}
}
