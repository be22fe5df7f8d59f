/*
 * Tests publishing an event. Title, content and both times are filled in, and publishing is
 * refused while the place is empty. Once a place is entered, the event is posted with the device's
 * fix, the screen finishes with a toast, and the list shows the event after a return. pick drives
 * the date and time popup for one of the two time fields.
 */
package com.bralatix.Find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.bralatix.FindPlay;
import com.bralatix.Host;
import com.rocomo.R;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    /** Picks tomorrow at the hour in the popup the time text opens. */
    private static void pick(PublishEventsActivity publish, int textId, int hour) throws Exception {
        // Tapping the time text opens timePopup, whose content view holds the pickers set below.
        publish.findViewById(textId).performClick();
        Calendar tomorrow = Calendar.getInstance();
        // Tomorrow's date keeps both times in the future whatever hour the test runs at.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        ((DatePicker) publish.timePopup.getContentView().findViewById(R.id.datePicker))
                .updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        TimePicker time = (TimePicker) publish.timePopup.getContentView().findViewById(R.id.timePicker);
        time.setHour(hour);
        time.setMinute(0);
        // Confirming writes the picked date and time back into the tapped field; the short idle
        // lets that reach the screen.
        publish.timePopup.getContentView().findViewById(R.id.timeConfirmButton).performClick();
        Host.idle(50);
    }

    @Test
    public void publishesAnEventThatThenShowsInTheList() throws Exception {
        FindPlay.rider("pat");
        FindPlay.fix(30.0, 120.0);
        EventsListBaiduFragmentActivity events = FindPlay.openRow("Nearby events", EventsListBaiduFragmentActivity.class);
        events.findViewById(R.id.publishImageButton).performClick();
        PublishEventsActivity publish = Host.next(events, PublishEventsActivity.class);
        ((EditText) publish.findViewById(R.id.titleEditText)).setText("Night ride");
        ((EditText) publish.findViewById(R.id.contentEditText)).setText("Bring lights");
        pick(publish, R.id.startTimeTextView, 20);
        // The end time, 22:00, lies after the start at 20:00 on the same day.
        pick(publish, R.id.endTimeTextView, 22);
        publish.publishButton.performClick();
        assertEquals(0, FindPlay.state().tasks.size()); // the place is still empty: publish stays off

        ((EditText) publish.findViewById(R.id.locationEditText)).setText("Town square");
        // The short idle lets the new place text reach the screen before publishing is tried
        // again.
        Host.idle(50);
        publish.publishButton.performClick();
        Host.idleUntil("the publish", publish::isFinishing);
        assertEquals("Published", ShadowToast.getTextOfLatestToast());
        ServerState.Task task = FindPlay.state().tasks.get(0);
        assertEquals("Town square", task.address);
        // The latitude comes from the device fix set above, not from the typed place.
        assertEquals(30.0, task.latitude, 1e-9);
        // Minutes were set to 0, so the stored start ends with the picked hour as " 20:00".
        assertTrue(task.startTime.endsWith(" 20:00"));

        // onRestart makes the list reload, which is how the newly published event reaches it.
        events.onRestart();
        Host.idleUntil("the new event", () -> events.listFragment.taskList.size() == 1);
        assertEquals("Night ride", events.listFragment.taskList.get(0).getTaskName());
    }
}
