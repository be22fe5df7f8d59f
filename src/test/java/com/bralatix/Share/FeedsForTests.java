package com.bralatix.Share;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.bralatix.Host;
import com.bralatix.fragment.MainActivity;
import com.bralatix.util.AppConfig;
import com.rocomo.R;


import server.ServerState;

/** The share tab's feeds as a logged-in rider reaches them. */
public final class FeedsForTests {
    private FeedsForTests() {
    }

    /** A saved login for a new user, as the start reads it. */
    public static ServerState.User rider(String name) throws Exception {
        ServerState.User user = Host.rider(name);
        AppConfig.refreshConcentration = AppConfig.refreshNewContent = AppConfig.refreshTopicShares = true;
        return user;
    }

    /** Tab 1 opened on the main screen, and the feed of the given Flag (1 featured, 2 new, 3 topic) picked. */
    public static ShareListFragment feed(MainActivity main, int flag) throws Exception {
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

    /** The new feed, once its first row is the post the test has just added. */
    public static ShareListFragment newest(MainActivity main, ServerState.Share post) throws Exception {
        ShareListFragment feed = feed(main, 2);
        Host.idleUntil("the post", () -> feed.shares.size() > 0 && post.shareArticleId.equals(feed.shares.get(0).getShareArticleId()));
        return feed;
    }

    /** The posts a feed holds, in order. */
    public static java.util.List<com.bralatix.javaBean.Share.ShareData> shares(ShareListFragment feed) {
        return feed.shares;
    }

    /** Row i of a feed, as the list shows it. */
    public static View row(ShareListFragment feed, int i) {
        ListView list = (ListView) feed.pullRefreshList.findViewById(android.R.id.list);
        return feed.shareAdapter.getView(i, null, list);
    }

    /** A finger pulling the list, scrolled to its start, down (dy > 0) or, scrolled to its end, up (dy < 0). */
    public static void pull(View list, float dy) throws Exception {
        ListView rows = (ListView) list.findViewById(android.R.id.list);
        rows.setSelection(dy < 0 ? rows.getCount() - 1 : 0);
        Host.idle(100);
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 400 + dy, 0));
    }
}
