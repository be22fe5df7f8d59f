/*
 * Takes the first my-location fix from the Google map and stores its latitude, its longitude and a
 * "lat,lng" text as the activation position. It then posts message 3 with that text and an empty
 * message 5, and detaches itself.
 */
package com.bralatix.MyCars;

import android.location.Location;

import com.google.android.gms.maps.GoogleMap;

/**
 * 谷歌地图定位：记下激活位置（地址为坐标），只取第一次定位
 */
final class MapLocationListener implements GoogleMap.OnMyLocationChangeListener {
    private ActivateActivity activity;

    MapLocationListener(ActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMyLocationChange(Location location) {
        if (location == null) {
            return;
        }
        String address = location.getLatitude() + "," + location.getLongitude();
        activity.activateRequest.setActiveLatitude(location.getLatitude());
        activity.activateRequest.setActiveLongitude(location.getLongitude());
        activity.activateRequest.setActiveAddress(address);
        activity.handler.obtainMessage(3, address).sendToTarget();
        activity.handler.sendEmptyMessage(5);
        // Removing the listener and turning off my-location means later fixes never overwrite the
        // stored position.
        activity.googleMap.setOnMyLocationChangeListener(null);
        activity.googleMap.setMyLocationEnabled(false);
    }
}
