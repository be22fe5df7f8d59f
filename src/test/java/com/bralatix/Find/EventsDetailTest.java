/*
 * Drives the event detail screen end to end under Robolectric. Each test seeds the server state
 * with a rider, one event and a location fix. It then walks from the main screen through the
 * nearby-events list into that event's detail, acts on the detail's views, and checks both the
 * screen and the server state. openDetail expects exactly one event in the list, so each test
 * seeds a single event after logging its rider in.
 */
package com.bralatix.Find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.FindPlay;
import com.bralatix.Host;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class EventsDetailTest {

    /** From the start through the events list to the detail of its only event. */
    private static EventsDetailActivity openDetail() throws Exception {
        EventsListBaiduFragmentActivity events = FindPlay.openRow("Nearby events", EventsListBaiduFragmentActivity.class);
        // Waits for the list to hold exactly one event; with more it would time out, so tests call
        // FindPlay.rider, which clears earlier tasks, before seeding their one event.
        Host.idleUntil("the events", () -> events.listFragment.taskList.size() == 1);
        ListView list = (ListView) events.listFragment.getView().findViewById(R.id.listView);
        // Row 0 is built from the adapter and clicked, which starts the detail activity; Host.next
        // then picks up that started intent and creates the activity from it.
        list.getAdapter().getView(0, null, list).performClick();
        EventsDetailActivity detail = Host.next(events, EventsDetailActivity.class);
        // The detail's task arrives after a request, so nothing on the screen can be checked until
        // task is set.
        Host.idleUntil("the detail", () -> detail.task != null);
        return detail;
    }

    private static void send(EventsDetailActivity detail, String text) throws Exception {
        detail.commentEditText.setText(text);
        Host.idle(1100); // ClickGuard drops a second tap within a second
        detail.commentButton.performClick();
        // Sending ends with the comment box emptied, so an empty box is the sign that the send has
        // gone through.
        Host.idleUntil("the comment", () -> detail.commentEditText.getText().length() == 0);
    }

    private static ServerState.Task event(ServerState.User by) throws Exception {
        // The event lies 0.001 degrees from 30.0,120.0 and starts two hours ahead, so it is
        // upcoming and close to the fixes the tests set.
        return FindPlay.state().addTask(by, "Lake ride", "Ride along the lake", "Lake gate",
                FindPlay.inHours(2), FindPlay.inHours(4), 30.001, 120.001);
    }

    @Test
    public void commentsRepliesAndDeletesOwnComment() throws Exception {
        // The rider must log in before the event is added, because FindPlay.rider clears all tasks
        // and positions and would remove it.
        FindPlay.rider("cal");
        ServerState.User ann = FindPlay.state().addUser("ann3", "pw");
        ServerState.Task task = event(ann);
        FindPlay.fix(30.0, 120.0);
        EventsDetailActivity detail = openDetail();
        assertEquals("Lake ride", detail.viewHolder.titleText.getText().toString());
        send(detail, "Count me in");
        Host.idleUntil("the comment row", () -> detail.comments.size() == 1);
        assertEquals("Count me in", task.comments.get(0).content);

        // Clicking a fresh row for comment 0 marks its author as the reply target, so the next
        // send goes out as a reply.
        View row = detail.commentAdapter.getView(0, null, detail.viewHolder.contentList);
        row.performClick(); // reply to it
        send(detail, "Me too");
        Host.idleUntil("the reply row", () -> detail.comments.size() == 2);
        // The reply is stored against the commenter, cal himself, and replyToUserId is reset
        // afterwards so later comments are not replies.
        assertEquals("cal", task.comments.get(1).replyTo.userName);
        assertNull(detail.replyToUserId);

        // Row 0 is still cal's first comment, so its delete view removes it and leaves only the
        // reply, hence one comment with "Me too" at index 0.
        detail.commentAdapter.getView(0, null, detail.viewHolder.contentList).findViewById(R.id.deleteTextView).performClick();
        Host.idleUntil("the removal", () -> detail.comments.size() == 1);
        assertEquals("Me too", task.comments.get(0).content);
    }

    @Test
    public void joinsPlainlyOrAtTheSpotOnly() throws Exception {
        FindPlay.rider("jo");
        ServerState.User ann = FindPlay.state().addUser("ann4", "pw");
        ServerState.Task task = event(ann);
        // With joinMode set to 2, a join made away from the event's spot is refused, as the toast
        // below checks.
        task.joinMode = 2;
        FindPlay.fix(31.0, 121.0); // far from the event
        EventsDetailActivity detail = openDetail();
        detail.viewHolder.applyTab.performClick();
        detail.viewHolder.applyTab.performClick(); // the tab already shown keeps its empty note
        assertEquals(View.VISIBLE, detail.viewHolder.emptyView.getVisibility());
        detail.viewHolder.joinButton.performClick();
        Host.idleUntil("the refusal", () -> "You are not at the event's spot".equals(ShadowToast.getTextOfLatestToast()));
        // The refused join adds no member on the server.
        assertTrue(task.members.isEmpty());

        // Now within about 0.0001 degrees of the event at 30.001,120.001, the same tap is
        // accepted.
        FindPlay.fix(30.0011, 120.0011);
        detail.viewHolder.joinButton.performClick();
        Host.idleUntil("the join", () -> task.members.size() == 1);
        Host.idleUntil("the button hides", () -> detail.viewHolder.joinButton.getVisibility() == View.GONE);
    }

    @Test
    public void navigatesExpandsAndDeletesOwnEvent() throws Exception {
        // Here the rider also owns the event, which is what the delete button further down needs.
        ServerState.User me = FindPlay.rider("dee");
        event(me);
        FindPlay.fix(30.0, 120.0);
        EventsDetailActivity detail = openDetail();
        detail.viewHolder.expandToggle.performClick();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so after the toggle the container takes its
        // full height.
        assertEquals(-1, detail.viewHolder.expandContainer.getLayoutParams().height);

        detail.viewHolder.locationButton.performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda hand the intent it found out of the wait; the
        // intent is polled for rather than read once.
        Host.idleUntil("the route", () -> (started[0] = shadowOf(detail).getNextStartedActivity()) != null);
        Intent route = started[0];
        // The route URL carries the device fix 30.0,120.0 as its start and the event's spot
        // 30.001,120.001 as its end.
        assertEquals("http://m.amap.com/?from=30.0,120.0(from)&to=30.001,120.001(to)&dev=1", route.getDataString());

        detail.viewHolder.deleteButton.performClick();
        // Confirming the dialog deletes the task on the server and finishes the detail, so the
        // server's task list ends up empty.
        detail.deleteDialog.confirmView.performClick();
        Host.idleUntil("the deletion", detail::isFinishing);
        assertTrue(FindPlay.state().tasks.isEmpty());
    }
}
