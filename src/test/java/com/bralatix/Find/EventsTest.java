package com.bralatix.Find;

import static org.junit.Assert.assertEquals;

import android.view.View;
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

    private static ServerState.Task event(ServerState.User by, String name, double lat, double lng) throws Exception {
        return FindPlay.state().addTask(by, name, "Ride along the lake", "Lake gate",
                FindPlay.inHours(30), FindPlay.inHours(33), lat, lng);
    }

    @Test
    public void listsNearbyEventsNearestFirstOnBothPagesAndOpensOne() throws Exception {
        FindPlay.rider("eve");
        ServerState.User ann = FindPlay.state().addUser("ann", "pw");
        event(ann, "Far ride", 31.0, 121.0);
        ServerState.Task near = event(ann, "Near ride", 30.001, 120.001);
        FindPlay.fix(30.0, 120.0);
        EventsListBaiduFragmentActivity events = FindPlay.openRow("Nearby events", EventsListBaiduFragmentActivity.class);
        Host.idleUntil("the events", () -> events.listFragment.taskList.size() == 2);

        ListView list = (ListView) events.listFragment.getView().findViewById(R.id.listView);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Near ride", ((TextView) first.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("ann", ((TextView) first.findViewById(R.id.nameTextView)).getText().toString());
        assertEquals(2, events.mapFragment.baiduMap.getMarkers().size());
        first.performClick();
        EventsDetailActivity detail = Host.next(events, EventsDetailActivity.class);
        assertEquals(near.taskId, detail.taskId);
    }
}
