/*
 * Takes one location fix for the detail screen and stops the client at once, so no further fixes
 * arrive. A null fix hides the overlay and asks the user to turn on location. Otherwise the fix
 * goes through CoordinateHelper.reflectAcrossGps and is stored on the activity before either path
 * runs.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.rocomo.R;

/**
 * A fix for the detail screen: request type 1 joins at the spot, type 2 starts the navigation.
 */
final class DetailLocationListener implements BDLocationListener {
	private EventsDetailActivity activity;

	DetailLocationListener(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		activity.locationClient.stop();
		if (location == null) {
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, R.string.pleaseopenlocation, Toast.LENGTH_SHORT).show();
			return;
		}
		LatLng gps = CoordinateHelper.reflectAcrossGps(new LatLng(location.getLatitude(), location.getLongitude()));
		activity.latitude = gps.latitude;
		activity.longitude = gps.longitude;
		// Any requestType other than 1 takes the navigation path, which hides the overlay here;
		// the join path leaves the overlay up while requestLocationTask runs.
		if (activity.requestType == 1) {
			activity.requestLocationTask();
		} else {
			activity.progressLayout.setVisibility(View.GONE);
			EventsDetailActivity.startNavigation(activity);
		}
	}
}
