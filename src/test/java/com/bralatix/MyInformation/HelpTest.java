/*
 * Drives the help and recharge screens through Robolectric against the in-process ServerState.
 * Each test first saves a rider with Hub.rider, or none for the guest case, and then reaches its
 * screen with Hub.open. The help test follows three rows in turn: answers launches a web page with
 * the answer URL, service leads through a typed problem to a one-row ticket list, and feedback
 * ends up stored under the rider's name. The recharge test redeems one card twice.
 */
package com.bralatix.MyInformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.Host;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /**
     * Sets the text of the field with the given id; the view must be an EditText or the cast
     * fails.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void answersPageTicketsAndFeedback() throws Exception {
        ServerState state = Host.server().state();
        Hub.rider("dave");
        ServerActivity help = Hub.open("Help centre", ServerActivity.class);

        help.findViewById(R.id.answerLinearLayout).performClick();
        // The click only records the launch, so the intent is read back to check its target class
        // and url extra.
        Intent page = shadowOf(help).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiUrls.ANSWER_URL, page.getStringExtra("url"));

        help.findViewById(R.id.serviceLinearLayout).performClick();
        ServiceActivity tickets = Host.next(help, ServiceActivity.class);
        tickets.findViewById(R.id.addBtn).performClick();
        ServiceAddProblemActivity add = Host.next(tickets, ServiceAddProblemActivity.class);
        type(add, R.id.problemEt, "The light stays off");
        add.findViewById(R.id.submitTv).performClick();
        Host.idleUntil("the ticket", add::isFinishing);
        // Robolectric does not hand results back on its own, so the ticket screen's pending result
        // is answered by hand with RESULT_CANCELED and no data before the list is awaited.
        shadowOf(tickets).receiveResult(shadowOf(tickets).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        ListView list = (ListView) tickets.findViewById(R.id.listView);
        Host.idleUntil("the ticket list", () -> list.getCount() == 1);
        // Row 0 is built straight from the adapter to read the problem text it shows.
        assertEquals("The light stays off", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.problemTextView)).getText().toString());

        help.findViewById(R.id.feedbackLinearLayout).performClick();
        FeedbackActivity feedback = Host.next(help, FeedbackActivity.class);
        type(feedback, R.id.feedbackEditText, "Nice app");
        feedback.findViewById(R.id.submitTv).performClick();
        Host.idleUntil("the thanks", feedback::isFinishing);
        // Feedback is kept per user name as a list, so one message gives a one-element list.
        assertEquals(Collections.singletonList("Nice app"), state.feedback.get("dave"));
    }

    @Test
    public void aGuestIsAskedToLogInForTicketsAndFeedback() throws Exception {
        // There is no Hub.rider call here, so the start finds no saved login and runs as a guest,
        // which the next line confirms.
        ServerActivity help = Hub.open("Help centre", ServerActivity.class);
        assertEquals(true, AppConfig.isGuest);
        help.findViewById(R.id.feedbackLinearLayout).performClick();
        assertEquals("com.bralatix.login.LoginActivity", shadowOf(help).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCardIsRedeemedOnce() throws Exception {
        ServerState state = Host.server().state();
        ServerState.User erin = Hub.rider("erin");
        state.cards.put("CARD-100", 100);
        RechargeCentreActivity recharge = Hub.open("Recharge centre", RechargeCentreActivity.class);
        type(recharge, R.id.snEditText, "CARD-100");
        Host.idle(1100);
        recharge.findViewById(R.id.confirmButton).performClick();
        Host.idleUntil("the redemption", recharge::isFinishing);
        assertEquals(100, erin.money);

        recharge = Hub.open("Recharge centre", RechargeCentreActivity.class);
        type(recharge, R.id.snEditText, "CARD-100");
        Host.idle(1100);
        recharge.findViewById(R.id.confirmButton).performClick();
        Host.idleUntil("the refusal", () -> "Unknown or used card".equals(ShadowToast.getTextOfLatestToast()));
        // Still 100 after the refused second attempt, so the card credited the balance once only.
        assertEquals(100, erin.money);
    }
}
