/*
 * Checks the nearby-events screen with AppConfig.useBaiduMap turned off. In that case the Google
 * map screen opens and loads events only once a fix arrives. It sorts them nearest first and
 * places one marker per event. The static flag is set back after each test so later tests get the
 * Baidu screen again.
 */
package com.bralatix.Find;

import static org.junit.Assert.assertEquals;

import com.bralatix.FindPlay;
import com.bralatix.Host;
import com.bralatix.util.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class EventsGoogleTest {

    @After
    public void baiduAgain() {
        // AppConfig.useBaiduMap is static, so without this reset every later test would open the
        // Google screen.
        AppConfig.useBaiduMap = true;
    }

    @Test
    public void withoutBaiduTheGoogleScreenLoadsEventsAtTheMapsFirstFix() throws Exception {
        FindPlay.rider("gus");
        ServerState.User ann = FindPlay.state().addUser("ann6", "pw");
        FindPlay.state().addTask(ann, "Far ride", "c", "a", FindPlay.inHours(5), FindPlay.inHours(6), 31.0, 121.0);
        FindPlay.state().addTask(ann, "Near ride", "c", "a", FindPlay.inHours(5), FindPlay.inHours(6), 30.001, 120.001);
        AppConfig.useBaiduMap = false;
        EventsListGoogleFragmentActivity events = FindPlay.openRow("Nearby events", EventsListGoogleFragmentActivity.class);
        // The fix is set only after the screen opens, so the list must come from the map's first
        // fix rather than a position known beforehand.
        FindPlay.fix(30.0, 120.0);
        Host.idleUntil("the events", () -> events.listFragment.taskList.size() == 2);
        // The near ride, 0.001 degrees away against a full degree for the far one, is expected at
        // index 0.
        assertEquals("Near ride", events.listFragment.taskList.get(0).getTaskName());
        assertEquals(2, events.mapFragment.googleMap.getMarkers().size());
    }
}
