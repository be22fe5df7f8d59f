/*
 * Puts a Google marker back to the fragment's normal icon when its popup closes. If onDestroy has
 * cleared fragment.icon, resetIcon rebuilds it first, so the marker still gets the near_people
 * descriptor.
 */
package com.bralatix.Play;

import android.widget.PopupWindow;

import com.google.android.gms.maps.model.Marker;

final class GoogleMarkerDismissListener implements PopupWindow.OnDismissListener {

	private NearbyGoogleMapFragment fragment;
	private Marker marker;
	
	GoogleMarkerDismissListener(NearbyGoogleMapFragment fragment, Marker marker) {
		this.fragment = fragment;
		this.marker = marker;
	}

	@Override
	public void onDismiss() {
		if (fragment.icon != null) {
			marker.setIcon(fragment.icon);
		} else {
			fragment.resetIcon();
			marker.setIcon(fragment.icon);
		}
	}

}
