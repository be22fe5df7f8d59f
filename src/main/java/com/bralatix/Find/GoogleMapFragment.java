/*
 * Shows events as markers on a Google map and turns on the my-location layer. Its first fix is
 * passed to the hosting activity by EventsLocationChangeListener, which sets located so this
 * happens only once. setTasks called before the view exists only keeps the list, and onCreateView
 * replays it. Markers here carry no extras, so markerTasks maps each marker id to its taskId for
 * GoogleEventMarkerClickListener.
 */
package com.bralatix.Find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralatix.javaBean.Task.TaskData;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.rocomo.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The map page of events on a Google map. Its my-location layer gives the screen its position;
 * one marker per event, a tapped marker opens its detail.
 */
public class GoogleMapFragment extends Fragment {
	GoogleMap googleMap;
	HashMap<String, String> markerTasks = new HashMap<String, String>();
	private ArrayList<TaskData> tasks;
	boolean located = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_googlemap, null);
		rootView.findViewById(R.id.ly).setVisibility(View.GONE);
		// The map comes from the SupportMapFragment with id map, found through
		// getFragmentManager().
		googleMap = ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
		googleMap.setOnMarkerClickListener(new GoogleEventMarkerClickListener(this));
		googleMap.setOnMyLocationChangeListener(new EventsLocationChangeListener(this));
		googleMap.setMyLocationEnabled(true);
		if (tasks != null)
			setTasks(tasks);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		// The my-location layer is switched off when the view is torn down.
		googleMap.setMyLocationEnabled(false);
		super.onDestroyView();
	}

	final void setTasks(ArrayList<TaskData> tasks) {
		this.tasks = tasks;
		if (googleMap == null)
			return;
		googleMap.clear();
		// The id map is cleared together with the markers, so ids from an earlier list never
		// resolve to a task.
		markerTasks.clear();
		for (TaskData task : tasks) {
			Marker marker = googleMap.addMarker(new MarkerOptions()
					.position(new LatLng(task.getLatitude(), task.getLongitude()))
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.near_task)));
			markerTasks.put(marker.getId(), task.getTaskId());
		}
	}
}
