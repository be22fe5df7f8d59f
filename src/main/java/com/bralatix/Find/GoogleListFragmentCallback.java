/*
 * Lets a TaskListFragment pull the event list from EventsListGoogleFragmentActivity; the
 * activity's own field is returned, so the result is whatever the last successful load stored
 * there, and null before that.
 */
package com.bralatix.Find;

import com.bralatix.javaBean.Task.TaskData;

import java.util.ArrayList;

final class GoogleListFragmentCallback implements TaskListFragment.Callback {
	private EventsListGoogleFragmentActivity activity;

	GoogleListFragmentCallback(EventsListGoogleFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final ArrayList<TaskData> tasks() {
		return activity.tasks;
	}
}
