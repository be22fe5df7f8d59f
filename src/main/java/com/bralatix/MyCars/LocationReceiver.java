package com.bralatix.MyCars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.bralatix.util.AppConfig;

/**
 * Broadcast receiver for vehicle GPS location updates.
 * Converts the received position and passes it to the host.
 */
final class LocationReceiver extends BroadcastReceiver {
    /** Reference to the parent CarConnectionActivity */
    private CarConnectionActivity host;

    /**
     * Constructs the receiver with a reference to the host Activity.
     *
     * @param host the CarConnectionActivity that owns this receiver
     */
    LocationReceiver(CarConnectionActivity host) {
        super();
        this.host = host;
    }

    /**
     * Handles incoming location broadcasts. Extracts GPS coordinates,
     * converts coordinate formats, and passes the data to the host.
     *
     * @param context the broadcasting Context
     * @param intent  the received Intent containing location data extras
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(AppConfig.LOCATION_ACTION)) {
            // Points are recorded only while the local car is selected, and other broadcasts are
            // ignored.
            if (host.carIndex == AppConfig.currentCarIndex) {
                // Missing extras default to 0, so a broadcast without a fix reads as 0,0.
                double latitude = intent.getDoubleExtra("latitude", 0);
                double longitude = intent.getDoubleExtra("longitude", 0);
                int satelliteNum = intent.getIntExtra("satelliteNum", 0);
                double accuracy = intent.getDoubleExtra("accuracy", 0);
                double altitude = intent.getDoubleExtra("altitude", 0);
                double speed = intent.getDoubleExtra("speed", 0);
                double direction = intent.getDoubleExtra("direction", 0);
                String locationTime = intent.getStringExtra("positionTime");

                LatLng ll = new LatLng(latitude, longitude);
                // The fix is converted before the hemisphere letters are chosen, so N/S and E/W
                // follow the converted point, not the raw one.
                ll = CoordinateHelper.reflectAcrossGps(ll);
                String directionLatitude = "N";
                String directionLongitude = "E";
                // Zero counts as N for latitude and as E for longitude.
                if (ll.latitude >= 0)
                    directionLatitude = "N";
                else
                    directionLatitude = "S";

                if (ll.longitude >= 0)
                    directionLongitude = "E";
                else
                    directionLongitude = "W";
                // Only magnitudes go to degreesToDms, and the sign travels in the letters. For
                // example, latitude -33.5 gives "S" with degreesToDms(33.5).
                latitude = CoordinateHelper.degreesToDms(Math.abs(ll.latitude));
                longitude = CoordinateHelper.degreesToDms(Math.abs(ll.longitude));

                // latitude and longitude now hold the converted DMS values, not the broadcast
                // degrees.
                host.recordGpsPoint(latitude, directionLatitude, longitude, directionLongitude, satelliteNum, accuracy, altitude, speed, direction, locationTime);
            }
        }
    }
}
