/*
 * Opens EventsDetailActivity for a tapped Google marker by looking its id up in the fragment's
 * markerTasks map; an id not in the map opens nothing. Every tap returns true, which consumes the
 * click.
 */
package com.bralatix.Find;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class GoogleEventMarkerClickListener implements GoogleMap.OnMarkerClickListener {
	private GoogleMapFragment fragment;

	GoogleEventMarkerClickListener(GoogleMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		String taskId = fragment.markerTasks.get(marker.getId());
		if (taskId != null) {
			Intent intent = new Intent(fragment.getActivity(), EventsDetailActivity.class);
			intent.putExtra("taskId", taskId);
			fragment.startActivity(intent);
		}
		return true;
	}
}
