/*
 * Draws each event as a marker on the Baidu map and hides the layout's ly view. setTasks may run
 * before the view exists: it then only keeps the list, and onCreateView replays it once baiduMap
 * is set. Each marker carries its event's taskId in an extra-info Bundle, which
 * EventMarkerClickListener reads to open the detail.
 */
package com.bralatix.Find;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.bralatix.javaBean.Task.TaskData;
import com.rocomo.R;

import java.util.ArrayList;

/**
 * The map page of events on a Baidu map: one marker per event; a tapped marker opens its detail.
 */
public class BaiduMapFragment extends Fragment {
	BaiduMap baiduMap;
	private MapView mapView;
	private ArrayList<TaskData> tasks;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_baidumap, null);
		rootView.findViewById(R.id.ly).setVisibility(View.GONE);
		mapView = (MapView) rootView.findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setOnMarkerClickListener(new EventMarkerClickListener(this));
		if (tasks != null)
			setTasks(tasks);
		return rootView;
	}

	final void setTasks(ArrayList<TaskData> tasks) {
		this.tasks = tasks;
		if (baiduMap == null)
			return;
		// Clearing first means a second call replaces the markers instead of stacking them on the
		// old ones.
		baiduMap.clear();
		for (TaskData task : tasks) {
			// Event coordinates pass through CoordinateHelper.convertFromGps before the marker is
			// placed.
			LatLng position = CoordinateHelper.convertFromGps(new LatLng(task.getLatitude(), task.getLongitude()));
			Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(position)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.near_task)));
			Bundle bundle = new Bundle();
			bundle.putString("taskId", task.getTaskId());
			marker.setExtraInfo(bundle);
		}
	}
}
