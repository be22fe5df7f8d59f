/*
 * Loads the user's events of one type into the inherited task list. Each onCreateView builds the
 * view through TaskListFragment and then calls refresh, which queues a MY_TASK_LIST request
 * carrying type. A good reply reaches setTasks through MyEventsSuccessListener, and failures go to
 * MyEventsErrorListener.
 */
package com.bralatix.Find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatix.javaBean.Task.TaskList.TaskListRequest;
import com.bralatix.javaBean.Task.TaskList.TaskListResponse;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.util.ApiUrls;

/**
 * One page of my events: type 1 those I joined, type 2 those I published.
 */
public class MyEventsItem extends TaskListFragment {
	int type;

	/**
	 * The framework re-creates fragments through this constructor, which leaves type at 0 until
	 * onCreateView reads it back from the saved state.
	 */
	public MyEventsItem() {
	}

	public MyEventsItem(int type) {
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (savedInstanceState != null)
			type = savedInstanceState.getInt("MyEventsItem.type", type);
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		refresh();
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("MyEventsItem.type", type);
	}

	final void refresh() {
		// With no attached activity there is no context for the request, so nothing is sent.
		if (getActivity() == null)
			return;
		TaskListRequest request = new TaskListRequest();
		request.setType(type);
		RequestManager.getInstance().add(new GsonRequest<TaskListResponse>(getActivity(), ApiUrls.MY_TASK_LIST,
				request, TaskListResponse.class, new MyEventsSuccessListener(this), new MyEventsErrorListener(this)));
	}
}
