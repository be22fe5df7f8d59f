package com.bralatix.Recordroute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.bralatix.Host;
import com.bralatix.MyInformation.MyInformationFragment;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.fragment.MainActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.rocomo.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class RouteTest {

    /** A logged-in rider, as a saved login leaves them, who lets the app use the location. */
    private static ServerState.User rider(String name) throws Exception {
        ServerState state = Host.server().state();
        ServerState.User user = state.addUser(name, "pw");
        AppConfig.userName = name;
        AppConfig.userToken = state.issueToken(user);
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLoginInfo();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return user;
    }

    /** The screen of the hub row (tab 3). */
    private static <T extends Activity> T hub(MainActivity main, int row, Class<T> type) throws Exception {
        ((RadioButton) main.findViewById(R.id.tab_me)).setChecked(true);
        Host.idle(200);
        ListView rows = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MyInformationFragment) {
                rows = (ListView) tab.getView().findViewById(R.id.listView);
            }
        }
        rows.performItemClick(rows.getChildAt(row), row, row);
        return Host.next(main, type);
    }

    /** A GPS fix as the LocationManager gets it. */
    private static void fix(double lat, double lng) throws Exception {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
        Host.idle(100);
    }

    private static List<RouteInfo> localRoutes(Context context) {
        return new RouteInfoStore(context, "route" + AppConfig.userData.getUserId()).routeInfoDao.loadAll();
    }

    @Test
    public void recordsARideFromTheFixesAndKeepsIt() throws Exception {
        rider("recorder");
        MainActivity main = Host.start();
        RecordActivity record = hub(main, 0, RecordActivity.class);
        Host.idleUntil("the service", () -> record.recordService != null);
        fix(22.5000, 114.0000);
        record.startButton.performClick();
        assertEquals(Host.text(R.string.record_end), record.startButton.getText().toString());
        fix(22.5010, 114.0000);
        fix(22.5020, 114.0000);
        fix(22.5020, 114.0000); // standing still adds no point
        fix(22.5030, 114.0000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        List<OverlayOptions> overlays = ((MapView) record.findViewById(R.id.bmapView)).getMap().getOverlays();
        assertEquals(3, ((PolylineOptions) overlays.get(overlays.size() - 1)).getPoints().size());
        assertEquals("0.22", record.distanceText.getText().toString());

        record.startButton.performClick();
        RecordListActivity list = Host.next(record, RecordListActivity.class);
        RouteInfo route = localRoutes(list).get(0);
        assertEquals(3, route.getRouteGps().split("\\|").length);
        assertEquals(222, route.getRouteLength(), 1);
        assertEquals(310, route.getRideTime(), 5); // five minutes and the steps between fixes
        RecordResultActivity result = Host.next(list, RecordResultActivity.class);
        assertEquals("0.22", ((TextView) result.findViewById(R.id.distance)).getText().toString());
    }
}
