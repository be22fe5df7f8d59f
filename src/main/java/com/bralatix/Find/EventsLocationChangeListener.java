package com.bralatix.Find;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

/**
 * The first fix of the my-location layer gives the events screen its position.
 */
final class EventsLocationChangeListener implements GoogleMap.OnMyLocationChangeListener {
	private GoogleMapFragment fragment;

	EventsLocationChangeListener(GoogleMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onMyLocationChange(Location location) {
		if (!fragment.located && fragment.getActivity() != null) {
			fragment.located = true;
			((EventsListGoogleFragmentActivity) fragment.getActivity()).setLocation(location.getLatitude(), location.getLongitude());
		}
	}
}
