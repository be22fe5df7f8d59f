/*
 * Tests the rankings screen against a server state that the whole run shares. rider creates a user
 * with a weekly mileage and a car, openRankings logs one in, opens the list from the main hub and
 * waits for the weekly page, and name reads a bound row's text. The test checks row order and the
 * percentage line, then the reward dialog's coins, then the screenshot handed on to the share
 * screen.
 */
package com.bralatix.MyInformation.useralbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.bralatix.Host;
import com.bralatix.Share.ShareActivity;
import com.bralatix.Share.pictureSelect.SelectedPictures;
import com.bralatix.fragment.MainActivity;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import java.io.File;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class RankTest {

    /**
     * openRankings counts only users who have a car, so the car added here is what makes this user
     * one of the expected rows.
     */
    static ServerState.User rider(String name, double weekMileage) throws Exception {
        ServerState state = Host.server().state();
        ServerState.User user = state.addUser(name, "pw");
        user.weekMileage = weekMileage;
        state.addCar(user, new ServerState.Car());
        return user;
    }

    /** The rankings opened from the hub row by the rider of a saved login; the weekly page loaded. */
    static RankActivity openRankings(ServerState.User me) throws Exception {
        // The expected count is one pinned row for the logged-in rider plus one row for every user
        // with a car in the server state, including users left by earlier tests; with three fresh
        // riders and no others that is 1 + 3 = 4.
        int rows = me.cars.isEmpty() ? 0 : 1;
        for (ServerState.User user : Host.server().state().users.values()) {
            rows += user.cars.isEmpty() ? 0 : 1;
        }
        final int count = rows;
        Host.login(me);
        MainActivity main = Host.start();
        RankActivity ranks = Host.hub(main, Host.text(R.string.rank_title), RankActivity.class);
        RankFragment week = (RankFragment) ranks.fragments.get(0);
        Host.idleUntil("the weekly list", () -> week.adapter.getCount() == count);
        return ranks;
    }

    static String name(RankFragment page, int row) {
        // Binds the row through the adapter with no recycled view, so the text is exactly what the
        // adapter writes for that position.
        return ((TextView) page.adapter.getView(row, null, page.listView).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void showsMyRowFirstThenTheListAndTheRewardAddsCoins() throws Exception {
        ServerState.User me = rider("slow", 20);
        rider("fast", 500);
        rider("slower", 5);
        // Money starts at 5; after the reward dialog is confirmed, both the app's copy and the
        // server's must read 15.
        me.money = 5;
        Host.server().state().addReward(me, 1, 2, 3, 10);
        RankActivity ranks = openRankings(me);
        RankFragment week = (RankFragment) ranks.fragments.get(0);
        assertEquals("slow", name(week, 0));
        assertEquals("fast", name(week, 1));
        assertEquals(Host.text(R.string.src_rank1) + "33" + Host.text(R.string.src_rank2), // ahead of 1 of 3
                ((TextView) week.adapter.getView(0, null, week.listView).findViewById(R.id.detail)).getText().toString());

        Host.idleUntil("the reward", () -> ShadowDialog.getLatestDialog() instanceof RankRewardDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTv).performClick();
        Host.idleUntil("the coins", () -> AppConfig.userData.getMoney() == 15);
        assertEquals(15, me.money);

        // The share button writes the screenshot under external storage; a non-empty file shows it
        // was written before the share screen opens with it selected.
        ranks.findViewById(R.id.addBtn).performClick();
        File screenshot = new File(Environment.getExternalStorageDirectory(), "sampleapp/.jpg");
        assertTrue(screenshot.length() > 0);
        Intent share = shadowOf(ranks).getNextStartedActivity(); // the post to share it in, with it picked
        Robolectric.buildActivity(ShareActivity.class, share).setup();
        assertEquals(Collections.singletonList(screenshot.getPath()), SelectedPictures.paths);
    }
}
