/*
 * Fragment that lists events through EventsListAdapter, which is built with this fragment and can
 * use taskList, inflater, imageLoader and avatarOptions from it. The owner can either register a
 * Callback through a before the view is made, so onCreateView pulls the list from it, or push a
 * list later with setTasks.
 */
package com.bralatix.Find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bralatix.javaBean.Task.TaskData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.rocomo.R;

import java.util.ArrayList;

/**
 * The list page of events: one row per event (EventsListAdapter).
 */
public class TaskListFragment extends Fragment {

	/** Hands the fragment the events its screen holds when its view is made. */
	interface Callback {
		ArrayList<TaskData> tasks();
	}

	ArrayList<TaskData> taskList = new ArrayList<TaskData>();
	LayoutInflater inflater;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Loading, an empty URI and a failed load all show the same new_avatar drawable.
	 */
	DisplayImageOptions avatarOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.new_avatar).showImageForEmptyUri(R.drawable.new_avatar)
			.showImageOnFail(R.drawable.new_avatar).build();
	private Callback callback;
	private EventsListAdapter adapter;

	final void a(Callback callback) {
		this.callback = callback;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View rootView = inflater.inflate(R.layout.find_events_list_fragment, null);
		adapter = new EventsListAdapter(this);
		((ListView) rootView.findViewById(R.id.listView)).setAdapter(adapter);
		// With no callback, or a null result, taskList keeps its initial empty list.
		if (callback != null && callback.tasks() != null)
			setTasks(callback.tasks());
		return rootView;
	}

	final void setTasks(ArrayList<TaskData> tasks) {
		taskList = tasks;
		// Before onCreateView the adapter is null, so the list is only stored and no refresh is
		// requested.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}
}
