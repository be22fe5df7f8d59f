/*
 * Opens the user popup for a tapped Google map marker. The user id is found in the fragment's
 * markerBundles by marker id, as filled by addMarkers; a marker without an entry is ignored.
 */
package com.bralatix.Play;

import android.os.Bundle;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.rocomo.R;

final class GoogleMarkerClickListener implements GoogleMap.OnMarkerClickListener {

	private NearbyGoogleMapFragment fragment;
	
	GoogleMarkerClickListener(NearbyGoogleMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
	    Bundle bundle = fragment.markerBundles.get(marker.getId());
	    if (bundle != null) {
	        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_people_press));
	        fragment.showUserPopup(bundle.getString("userId"), marker);
	    }
		// Returning true consumes the tap, so the map neither moves the camera nor opens an info
		// window by itself.
		return true;
	}

}
