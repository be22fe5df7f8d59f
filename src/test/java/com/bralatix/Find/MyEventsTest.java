/*
 * Checks the my-events screen reached from the list's add button. Page 0 holds events the rider
 * joined, and page 1 holds those the rider published. An event by another user that the rider has
 * not joined appears on neither page. A return to the screen through onRestart reloads the pages,
 * so an event published meanwhile shows up.
 */
package com.bralatix.Find;

import static org.junit.Assert.assertEquals;

import com.bralatix.FindPlay;
import com.bralatix.Host;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class MyEventsTest {

    @Test
    public void showsJoinedAndPublishedEventsAndRefreshesOnReturn() throws Exception {
        ServerState.User mel = FindPlay.rider("mel");
        ServerState.User ann = FindPlay.state().addUser("ann2", "pw");
        ServerState state = FindPlay.state();
        // Putting mel among the members is what makes this event one the rider has joined.
        state.addTask(ann, "Ann's ride", "c", "a", FindPlay.inHours(5), FindPlay.inHours(6), 30, 120).members.add(mel);
        // This event is neither joined nor published by mel, so both pages must still hold one
        // event each.
        state.addTask(ann, "Not mine", "c", "a", FindPlay.inHours(5), FindPlay.inHours(6), 30, 120);
        state.addTask(mel, "Mel's ride", "c", "a", FindPlay.inHours(5), FindPlay.inHours(6), 30, 120);
        EventsListBaiduFragmentActivity events = FindPlay.openRow("Nearby events", EventsListBaiduFragmentActivity.class);
        events.findViewById(R.id.addBtn).performClick();
        MyEventsListFragmentActivity mine = Host.next(events, MyEventsListFragmentActivity.class);
        Host.idleUntil("both pages", () -> mine.items.get(0).taskList.size() == 1 && mine.items.get(1).taskList.size() == 1);
        assertEquals("Ann's ride", mine.items.get(0).taskList.get(0).getTaskName());
        assertEquals("Mel's ride", mine.items.get(1).taskList.get(0).getTaskName());

        state.addTask(mel, "Mel's second ride", "c", "a", FindPlay.inHours(5), FindPlay.inHours(6), 30, 120);
        // Calling onRestart directly plays a return to the screen, which fetches the lists again.
        mine.onRestart();
        Host.idleUntil("the refresh", () -> mine.items.get(1).taskList.size() == 2);
    }
}
