package com.bralatix.Share;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.bralatix.Host;
import com.bralatix.fragment.MainActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.rocomo.R;

import org.robolectric.RuntimeEnvironment;

import server.ServerState;

/** The share tab's feeds as a logged-in rider reaches them. */
final class Feeds {
    private Feeds() {
    }

    /** A saved login for a new user, as the start reads it. */
    static ServerState.User rider(String name) throws Exception {
        ServerState state = Host.server().state();
        ServerState.User user = state.addUser(name, "pw");
        AppConfig.userName = name;
        AppConfig.userToken = state.issueToken(user);
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLoginInfo();
        AppConfig.refreshConcentration = AppConfig.refreshNewContent = AppConfig.refreshTopicShares = true;
        return user;
    }

    /** Tab 1 opened on the main screen, and the feed of the given Flag (1 featured, 2 new, 3 topic) picked. */
    static ShareListFragment feed(MainActivity main, int flag) throws Exception {
        ((RadioButton) main.findViewById(R.id.tab_share)).setChecked(true);
        Host.idle(100);
        ShareTabFragment tab = null;
        for (android.support.v4.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ShareTabFragment) {
                tab = (ShareTabFragment) fragment;
            }
        }
        tab.tabTexts[flag - 1].performClick();
        ShareListFragment feed = tab.fragments.get(flag - 1);
        Host.idleUntil("the feed", () -> feed.getView() != null);
        return feed;
    }

    /** Row i of a feed, as the list shows it. */
    static View row(ShareListFragment feed, int i) {
        ListView list = (ListView) feed.pullRefreshList.findViewById(android.R.id.list);
        return feed.shareAdapter.getView(i, null, list);
    }

    /** A finger pulling the list, scrolled to its start, down (dy > 0) or, scrolled to its end, up (dy < 0). */
    static void pull(View list, float dy) throws Exception {
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        rows.setSelection(dy < 0 ? rows.getCount() - 1 : 0);
        Host.idle(100);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }
}
