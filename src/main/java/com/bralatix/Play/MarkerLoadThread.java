/*
 * Fills the Baidu map with one marker per nearby user after showNearbyUsers has drawn the
 * own-position marker. It reads the fragment's shared icon and baiduMap fields. It tags each
 * marker with a bundle holding userId, which BaiduMarkerClickListener reads back to open the
 * matching popup.
 */
package com.bralatix.Play;

import android.os.Bundle;
import android.util.Log;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateHelper;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Adds one marker per user off the main thread. convertFromGps converts each server position into
 * map coordinates. An exception for one user is logged and the loop goes on with the next user.
 */
final class MarkerLoadThread extends Thread {

	private NearbyBaiduMapFragment fragment;
	/**
	 * Raw list whose elements are cast to UserInfo one at a time; the cast sits outside the
	 * per-user try, so an element of another type ends the whole run through the outer catch.
	 */
	private ArrayList users;
	
	MarkerLoadThread(NearbyBaiduMapFragment fragment, ArrayList users) {
		super();
		this.fragment = fragment;
		this.users = users;
	}

	@Override
	public void run() {
		try {
			Iterator iterator = users.iterator();
            Bundle bundle = null;
            while (iterator.hasNext()) {
                UserInfo info = (UserInfo) iterator.next();
                try {
                LatLng position = new LatLng(info.getLatitude(), info.getLongitude());
                LatLng newPosition = CoordinateHelper.convertFromGps(position);
                // When icon is null, as it is once the fragment's onDestroy has run, the user is
                // skipped with neither a marker nor a log entry.
                if (fragment.icon != null) {
                    MarkerOptions markerOptions = new MarkerOptions().position(
                    		newPosition).icon(fragment.icon);
                    Marker marker = (Marker) (fragment.baiduMap
                            .addOverlay(markerOptions));

                    bundle = new Bundle();
                    bundle.putString("userId", info.getUserId());
                    marker.setExtraInfo(bundle);
                }
                } catch (Exception e) {
                    Log.w("MarkerLoadThread", "Failed to add marker for user " + info.getUserId(), e);
                }
            }
        } catch (Exception e) {
            Log.w("MarkerLoadThread", "Failed to load markers", e);
        }
	}

}
