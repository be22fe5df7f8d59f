/*
 * Follows the device position reported by the Google map's my-location layer. Each change is
 * copied into the fragment's latitude, longitude and position fields, the camera animates to it at
 * zoom 10, and the activity is asked for nearby users at that point. The fragment's firstLocate
 * flag adds one-time work on the first change.
 */
package com.bralatix.Play;

import android.graphics.Point;
import android.location.Location;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

final class MyLocationChangeListener implements GoogleMap.OnMyLocationChangeListener {
	
	private NearbyGoogleMapFragment fragment;

	MyLocationChangeListener(NearbyGoogleMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMyLocationChange(Location location) {
		fragment.latitude = location.getLatitude();
		fragment.longitude = location.getLongitude();
	    // Only on the first fix: hide the ly layout that onCreateView made visible and clear
	    // everything on the map. firstLocate then becomes false, so later fixes keep any markers
	    // added since.
	    if (fragment.firstLocate)  {                
			fragment.layout.setVisibility(View.INVISIBLE);
			fragment.position = new LatLng(fragment.latitude, fragment.longitude);
            LatLng position = fragment.position;
			fragment.googleMap.clear();

			Point centerPoint = new Point();
			centerPoint.x = fragment.getResources().getDisplayMetrics().widthPixels / 2;
			centerPoint.y = fragment.getResources().getDisplayMetrics().heightPixels / 2;

			CameraPosition cameraPosition = new CameraPosition.Builder().target(position).zoom(10).build();
			fragment.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
			fragment.firstLocate = false;
	    } else {
			fragment.position = new LatLng(fragment.latitude, fragment.longitude);
			LatLng position = fragment.position;
			CameraPosition cameraPosition = new CameraPosition.Builder().target(position).zoom(10).build();
			fragment.googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
	    }
		fragment.activity.requestNearby(location.getLatitude(), location.getLongitude());
   }

}
