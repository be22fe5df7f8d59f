/*
 * Tests the nearby-events list on the Baidu screen. It checks order by distance from the fix, each
 * row's title and author, one map marker per event, and opening a detail from a row. It also
 * checks how each row shows the time left and a status badge. Events go straight into the server
 * state after the rider logs in, and then the list screen is opened from the hub.
 */
package com.bralatix.Find;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.FindPlay;
import com.bralatix.Host;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * By default an event starts 30 hours ahead and lasts three hours, so it counts as upcoming.
     */
    private static ServerState.Task event(ServerState.User by, String name, double lat, double lng) throws Exception {
        return FindPlay.state().addTask(by, name, "Ride along the lake", "Lake gate",
                FindPlay.inHours(30), FindPlay.inHours(33), lat, lng);
    }

    @Test
    public void listsNearbyEventsNearestFirstOnBothPagesAndOpensOne() throws Exception {
        FindPlay.rider("eve");
        ServerState.User ann = FindPlay.state().addUser("ann", "pw");
        event(ann, "Far ride", 31.0, 121.0);
        // At 0.001 degrees from the fix, against a full degree for the far ride, this event must
        // come first despite being added second.
        ServerState.Task near = event(ann, "Near ride", 30.001, 120.001);
        FindPlay.fix(30.0, 120.0);
        EventsListBaiduFragmentActivity events = FindPlay.openRow("Nearby events", EventsListBaiduFragmentActivity.class);
        Host.idleUntil("the events", () -> events.listFragment.taskList.size() == 2);

        ListView list = (ListView) events.listFragment.getView().findViewById(R.id.listView);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Near ride", ((TextView) first.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("ann", ((TextView) first.findViewById(R.id.nameTextView)).getText().toString());
        // The map page carries one marker per listed event.
        assertEquals(2, events.mapFragment.baiduMap.getMarkers().size());
        first.performClick();
        EventsDetailActivity detail = Host.next(events, EventsDetailActivity.class);
        // The detail receives the tapped row's task id, which ties row 0 to the nearest event.
        assertEquals(near.taskId, detail.taskId);
    }

    @Test
    public void rowsTellTimeLeftAndStatus() throws Exception {
        ServerState.User me = FindPlay.rider("tim");
        ServerState state = FindPlay.state();
        // Each pair is a start and end in hours from now: already over, running, starting within
        // the hour, starting in 5.5 hours, and starting in 50.5 hours.
        String[][] events = { { "-5", "-2" }, { "-1", "2" }, { "0.5", "2" }, { "5.5", "8" }, { "50.5", "52" } };
        for (int i = 0; i < events.length; i++) {
            state.addTask(me, "e" + i, "c", "a", FindPlay.inHours(Double.parseDouble(events[i][0])),
                    FindPlay.inHours(Double.parseDouble(events[i][1])), 30 + i * 0.01, 120);
        }
        // Row 1 is marked finished by the rider, which gives it the finish badge while the rest
        // show expired or unfinish.
        state.tasks.get(1).finishedBy.add(me);
        FindPlay.fix(30.0, 120.0);
        EventsListBaiduFragmentActivity list = FindPlay.openRow("Nearby events", EventsListBaiduFragmentActivity.class);
        Host.idleUntil("the events", () -> list.listFragment.taskList.size() == 5);
        // The expected texts per row are expired, now, soon, then whole hours with the fraction
        // dropped. For example, 5.5 h shows as " 5 " hours with spaces, and 50.5 h shows as 2 days
        // and 2 hours with no spaces.
        String[] times = { Host.text(R.string.events_time_expired), Host.text(R.string.events_time_now),
                Host.text(R.string.events_time_will), Host.text(R.string.events_time_text) + " 5 " + Host.text(R.string.events_time_hour),
                Host.text(R.string.events_time_text) + "2" + Host.text(R.string.events_time_day) + "2" + Host.text(R.string.events_time_hour) };
        int[] badges = { R.drawable.events_list_my_expired, R.drawable.events_list_my_finish, R.drawable.events_list_my_unfinish,
                R.drawable.events_list_my_unfinish, R.drawable.events_list_my_unfinish };
        ListView rows = (ListView) list.listFragment.getView().findViewById(R.id.listView);
        for (int i = 0; i < events.length; i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            assertEquals(times[i], ((TextView) row.findViewById(R.id.timeTextView)).getText().toString());
            // The badge is compared by the resource id its drawable was created from.
            assertEquals(badges[i], shadowOf(((ImageView) row.findViewById(R.id.officialImageView)).getDrawable()).getCreatedFromResId());
        }
    }
}
