/*
 * Opens the user popup for a tapped user marker on the Baidu map. Only markers tagged by
 * MarkerLoadThread carry an extra-info bundle with userId; the own-position marker has none, so
 * tapping it changes nothing.
 */
package com.bralatix.Play;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.rocomo.R;

final class BaiduMarkerClickListener implements BaiduMap.OnMarkerClickListener {

	private NearbyBaiduMapFragment fragment;
	
	BaiduMarkerClickListener(NearbyBaiduMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Bundle bundle = marker.getExtraInfo();
		if (bundle != null) {
			marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.near_people_press));
            fragment.showUserPopup(bundle.getString("userId"), marker);
		}
		return true;
	}

}
