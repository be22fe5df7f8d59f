/*
 * Tests the task detail screen opened with just a task id: joining, quitting, finishing at the
 * task's spot and choosing a map for the route there. tap waits before each tap and joinText reads
 * the join button's label. Each step waits on both the server's task and the label, because one
 * button cycles through join, finish and finished.
 */
package com.bralatix.Play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bralatix.FindPlay;
import com.bralatix.Host;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class TaskDetailTest {

    private static void tap(TaskDetailActivity detail, int id) throws Exception {
        Host.idle(1100); // ClickGuard drops a second tap within a second
        detail.findViewById(id).performClick();
    }

    private static String joinText(TaskDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tx_join)).getText().toString();
    }

    /**
     * Started with the task id only. The bubble of the nearby map also sends taskName and the times,
     * which its blanked time format garbles (NearbyMapTest opens it so).
     */
    @Test
    public void joinsQuitsFinishesAtTheSpotAndNavigates() throws Exception {
        ServerState.User ted = FindPlay.rider("ted");
        ServerState.User ann = FindPlay.state().addUser("ann5", "pw");
        ServerState.Task task = FindPlay.state().addTask(ann, "Bridge run", "c", "Old bridge",
                FindPlay.inHours(-1), FindPlay.inHours(3), 30.0005, 120.0005);
        // The creator is already a member, so the list starts with one member and ted can still
        // join.
        task.members.add(ann);
        FindPlay.fix(30.0, 120.0);
        Host.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("taskId", task.taskId);
        TaskDetailActivity detail = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        Host.idleUntil("the members", () -> detail.members.size() == 1);
        assertEquals(Host.text(R.string.src_join), joinText(detail));

        tap(detail, R.id.li_join);
        Host.idleUntil("the join", () -> task.members.contains(ted));
        Host.idleUntil("the finish button", () -> Host.text(R.string.src_finishtask).equals(joinText(detail)));
        tap(detail, R.id.li_quit);
        Host.idleUntil("the quit", () -> !task.members.contains(ted));
        tap(detail, R.id.li_join);
        Host.idleUntil("the join", () -> task.members.contains(ted));

        tap(detail, R.id.li_join); // finish here: needs a fix at the spot
        // The fix is sent after the tap; 30.0004, 120.0004 lies about 15 m from the spot, while
        // the first fix was about 70 m off.
        FindPlay.fix(30.0004, 120.0004);
        Host.idleUntil("the finish", () -> task.finishedBy.contains(ted));
        Host.idleUntil("the finished button", () -> Host.text(R.string.layout_hasfinish).equals(joinText(detail)));

        tap(detail, R.id.gohere);
        FindPlay.fix(30.0, 120.0);
        // Going there also waits for a fix, and that position becomes saddr in the URL of the
        // chooser's item 1.
        Host.idleUntil("the map chooser", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent route = shadowOf(detail).getNextStartedActivity();
        assertEquals("http://maps.google.com/maps?saddr=30.0,120.0&daddr=30.0005,120.0005", route.getDataString());
        assertTrue(detail.goHereIcon.isClickable());
    }
}
