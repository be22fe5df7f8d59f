/*
 * Tests the nearby riders screen, a list fragment and a map fragment fed from the server's
 * positions around the device's latest fix. The first test checks the list order, the markers, a
 * marker's distance popup and the album it opens. The second switches AppConfig to the Google map
 * and restores the static flag afterwards, so later tests get the Baidu map again.
 */
package com.bralatix.Play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.bralatix.FindPlay;
import com.bralatix.Host;
import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class NearbyRidersTest {

    @Test
    public void listsAndMarksRidersNearTheFixAndOpensTheirAlbum() throws Exception {
        FindPlay.rider("nia");
        ServerState state = FindPlay.state();
        state.addUser("far", "pw");
        state.addUser("near", "pw");
        state.positions.put("far", new ServerState.Position(30.02, 120.0));
        state.positions.put("near", new ServerState.Position(30.001, 120.0));
        // This first fix is far from everyone; the screen must report the later fix to the server,
        // which the position check below confirms.
        FindPlay.fix(10.0, 10.0);
        NearbySCVfriendActivity nearby = FindPlay.openRow("Nearby riders", NearbySCVfriendActivity.class);
        FindPlay.fix(30.0, 120.0); // the next fix the device reports
        Host.idleUntil("the riders", () -> nearby.getUsers().size() == 2);
        assertEquals(30.0, state.positions.get("nia").latitude, 1e-9);

        ListView list = (ListView) nearby.fragments.get(0).getView().findViewById(R.id.listV);
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name);
        // Near comes first: it is 0.001 degrees away, about 0.11 km, against 0.02 degrees for far.
        assertEquals("near", name.getText().toString());
        NearbyBaiduMapFragment map = (NearbyBaiduMapFragment) nearby.fragments.get(1);
        Host.idleUntil("the markers", () -> map.baiduMap.getMarkers().size() == 3); // own position and two riders
        List<Marker> markers = map.baiduMap.getMarkers();
        map.baiduMap.performMarkerClick(markers.get(2));
        TextView distance = (TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.distance);
        // Far lies 0.02 degrees of latitude north of the fix; at about 111.2 km per degree that is
        // 2.22 km.
        assertEquals("2.22" + Host.text(R.string.km), distance.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        Intent album = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("far", album.getStringExtra("userName"));
    }

    @Test
    public void withoutBaiduTheGoogleMapMarksTheRiders() throws Exception {
        FindPlay.rider("gia");
        FindPlay.state().addUser("gil", "pw");
        FindPlay.state().positions.put("gil", new ServerState.Position(30.001, 120.0));
        // AppConfig.useBaiduMap is static and outlives the test, so the finally block puts it
        // back.
        AppConfig.useBaiduMap = false;
        try {
            NearbySCVfriendActivity nearby = FindPlay.openRow("Nearby riders", NearbySCVfriendActivity.class);
            FindPlay.fix(30.0, 120.0);
            Host.idleUntil("the riders", () -> nearby.getUsers().size() == 1);
            // Here only the one rider gets a marker, unlike the three markers of the Baidu map.
            assertEquals(1, ((NearbyGoogleMapFragment) nearby.fragments.get(1)).googleMap.getMarkers().size());
        } finally {
            AppConfig.useBaiduMap = true;
        }
    }
}
