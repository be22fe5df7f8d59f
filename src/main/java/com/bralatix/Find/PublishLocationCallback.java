/*
 * Listens for location fixes on the publish screen. It takes the first non-null fix, stops the
 * client, converts the point with CoordinateHelper.reflectAcrossGps and stores the result in the
 * activity's latitude and longitude.
 */
package com.bralatix.Find;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateHelper;

/**
 * The event is published at the fix, when there is one.
 */
final class PublishLocationCallback implements BDLocationListener {
	private PublishEventsActivity activity;

	PublishLocationCallback(PublishEventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		// A null fix is ignored and the client keeps running.
		if (location == null)
			return;
		activity.locationHelper.locationClient.stop();
		LatLng gps = CoordinateHelper.reflectAcrossGps(new LatLng(location.getLatitude(), location.getLongitude()));
		activity.latitude = gps.latitude;
		activity.longitude = gps.longitude;
	}
}
