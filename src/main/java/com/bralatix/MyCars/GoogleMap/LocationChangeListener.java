/*
 * Forwards each my-location change from the Google map to
 * NearbyActivityWithGoogle.updateMyLocation, with the activity captured at construction and the
 * new latitude and longitude.
 */
package com.bralatix.MyCars.GoogleMap;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

/**
 * 位置发生变化的监听
 */
final class LocationChangeListener implements GoogleMap.OnMyLocationChangeListener{

	private NearbyActivityWithGoogle activity;

	LocationChangeListener(NearbyActivityWithGoogle nearbyActivityWithGoogle) {
		activity = nearbyActivityWithGoogle;
	}
	@Override
	public final void onMyLocationChange(final Location location) {

		NearbyActivityWithGoogle.updateMyLocation(activity,location.getLatitude(),location.getLongitude());
		
	}
}
