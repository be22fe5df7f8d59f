/*
 * Handles marker taps by looking up the marker's bundle in the activity's markerBundles map by
 * marker id. It then switches the marker to its pressed icon and opens the people or task info
 * popup through the activity's static helpers.
 */
package com.bralatix.MyCars.GoogleMap;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.rocomo.R;

/**
 * marker的点击监听
 */
final class MarkerClickListener implements GoogleMap.OnMarkerClickListener{
	private NearbyActivityWithGoogle activity;

	MarkerClickListener(NearbyActivityWithGoogle nearbyActivityWithGoogle) {
		activity = nearbyActivityWithGoogle;
	}

	@Override
	public final boolean onMarkerClick(final Marker market) {
		Bundle bundle = activity.markerBundles.get(market.getId());
		if (bundle != null) {
			int type = bundle.getInt("type");
			// Type 1 takes the people path. Any other type, including a missing key that getInt
			// reads as 0, takes the task path.
			if (1 == type) {//人
				market.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_people_press));
				NearbyActivityWithGoogle.showPeopleInfo(activity, bundle.getString("headPath"),
						bundle.getString("name"),
						bundle.getString("distance"), bundle.getString("userId"),market);
			} else {//任务
				market.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_task_press));
				String taskName = bundle.getString("taskName");
				bundle.getString("description");
				bundle.getString("taskId");
				NearbyActivityWithGoogle.showTaskInfo(activity, taskName, market, bundle);
			}
		}
		// Returning true consumes the tap, even when no bundle was found for the marker.
		return true;
	}
}
