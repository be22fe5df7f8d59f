/*
 * Turns each location fix posted to the application-wide handler into a nearby-users request and a
 * recentred own-position marker. Messages with what 343 carry latitude and longitude in their data
 * bundle, and missing keys read as 0.0. showLocationMarker then stops the fragment's location
 * client, so one fix normally ends the updates.
 */
package com.bralatix.Play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateHelper;

final class BaiduLocationHandler extends Handler {

	private NearbyBaiduMapFragment fragment;
	
	BaiduLocationHandler(NearbyBaiduMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 343:
			Bundle bundle = msg.getData();
			if (bundle != null) {
				fragment.latitude = bundle.getDouble("latitude");
				fragment.longitude = bundle.getDouble("longitude");
				LatLng position = new LatLng(fragment.latitude, fragment.longitude);
				// The stored fields and the marker keep the received coordinates; only the server
				// request uses the position returned by reflectAcrossGps.
				LatLng gpsPosition = CoordinateHelper.reflectAcrossGps(position);
				fragment.activity.requestNearby(gpsPosition.latitude, gpsPosition.longitude);
				fragment.showLocationMarker();
			}
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
