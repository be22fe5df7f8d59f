/*
 * Tests the nearby map of people and tasks, where the rider's own position, another user's
 * position and a task each become a marker. tapBubble clicks a marker, then clicks the content of
 * the popup that the marker shows, and returns the intent that this click started.
 */
package com.bralatix.Play;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.Marker;
import com.bralatix.FindPlay;
import com.bralatix.Host;
import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.rocomo.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class NearbyMapTest {

    private static Intent tapBubble(NearbyActivity nearby, Marker marker) {
        nearby.baiduMap.performMarkerClick(marker);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        return shadowOf(nearby).getNextStartedActivity();
    }

    @Test
    public void marksPeopleAndTasksWhoseBubblesOpenAlbumAndTaskDetail() throws Exception {
        FindPlay.rider("pia");
        ServerState state = FindPlay.state();
        ServerState.User ole = state.addUser("ole", "pw");
        // Ole stands 0.001 degrees north of the fix, about 111 m away, and the task lies a few
        // hundred metres off; both are expected as markers.
        state.positions.put("ole", new ServerState.Position(30.001, 120.0));
        ServerState.Task task = state.addTask(ole, "Bridge run", "Cross the bridge", "Old bridge",
                FindPlay.inHours(1), FindPlay.inHours(3), 30.002, 120.001);
        FindPlay.fix(30.0, 120.0);
        NearbyActivity nearby = FindPlay.openRow("Nearby people and tasks", NearbyActivity.class);
        Host.idleUntil("the markers", () -> nearby.baiduMap.getMarkers().size() == 3); // own, ole, the task
        List<Marker> markers = nearby.baiduMap.getMarkers();

        // Reading markers by index relies on their being added in that order.
        Intent album = tapBubble(nearby, markers.get(1));
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(ole.userId, album.getStringExtra("userId"));
        Intent detail = tapBubble(nearby, markers.get(2));
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(task.taskId, detail.getStringExtra("taskId"));
        assertEquals("Bridge run", detail.getStringExtra("taskName"));
        assertEquals(30.002, detail.getDoubleExtra("latitude", 0), 1e-9);
        // Building the detail screen from the very intent that the bubble sent checks that its
        // extras are enough to show the task.
        TaskDetailActivity opened = Robolectric.buildActivity(TaskDetailActivity.class, detail).setup().get();
        assertEquals("Bridge run", ((TextView) opened.findViewById(R.id.taskname)).getText().toString());
    }
}
