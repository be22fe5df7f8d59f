package com.bralatix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.rocomo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;

import server.ServerState;

/** What the events, nearby and search tests share: a logged-in rider, a location fix, the hub rows. */
public final class FindPlay {
    public static ServerState state() throws Exception {
        return Host.server().state();
    }

    /** A rider logged in as a saved login leaves them; no events or positions from earlier tests. */
    public static ServerState.User rider(String name) throws Exception {
        state().tasks.clear();
        state().positions.clear();
        return Host.rider(name);
    }

    /** The device's GPS fix. */
    public static void fix(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).simulateLocation(location);
    }

    /** "yyyy-MM-dd HH:mm", hours from now. */
    public static String inHours(double hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(System.currentTimeMillis() + (long) (hours * 3600000)));
    }

    /** From the start to the screen of the hub row with this label. */
    public static <T extends Activity> T openRow(String label, Class<T> type) throws Exception {
        return Host.hub(Host.start(), label, type);
    }
}
