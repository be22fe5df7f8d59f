/*
 * Opens EventsDetailActivity for a tapped Baidu marker, passing the taskId stored in the marker's
 * extra info; a marker with no extra info opens nothing. Every tap returns true, which consumes
 * the click.
 */
package com.bralatix.Find;

import android.content.Intent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

final class EventMarkerClickListener implements BaiduMap.OnMarkerClickListener {
	private BaiduMapFragment fragment;

	EventMarkerClickListener(BaiduMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onMarkerClick(Marker marker) {
		if (marker.getExtraInfo() != null) {
			Intent intent = new Intent(fragment.getActivity(), EventsDetailActivity.class);
			intent.putExtra("taskId", marker.getExtraInfo().getString("taskId"));
			fragment.startActivity(intent);
		}
		return true;
	}
}
