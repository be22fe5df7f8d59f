package com.bralatix.Find;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.bralatix.FindPlay;
import com.bralatix.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Scrolled to the end, a finger drags the list up and lets go. */
    private static void pullUp(SearchResultFragment fragment) throws Exception {
        fragment.listView.b(fragment.shareList.size() - 1);
        Host.idle(100);
        long now = SystemClock.uptimeMillis();
        fragment.listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 900, 0));
        fragment.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void findsPostsByKeywordThirtyAPageAndMoreOnPullUp() throws Exception {
        ServerState.User sam = FindPlay.rider("sam");
        for (int i = 0; i < 35; i++) {
            FindPlay.state().addShare(sam, "wheelie number " + i);
        }
        FindPlay.state().addShare(sam, "a quiet ride");
        SearchActivity search = FindPlay.openRow("Search", SearchActivity.class);
        search.searchEditText.setText("wheelie");
        Host.idleUntil("the first page", () -> search.shareFragment.shareList.size() == 30);
        assertEquals("wheelie number 34", search.shareFragment.shareList.get(0).getShareContent());

        pullUp(search.shareFragment);
        Host.idleUntil("the next page", () -> search.shareFragment.shareList.size() == 35);
        assertEquals(2, search.shareFragment.pageIndex);
        pullUp(search.shareFragment); // the last page was short: no more pulls
        Host.idle(500);
        assertEquals(2, search.shareFragment.pageIndex);
    }

    @Test
    public void aPostClosedWith111LeavesTheResultsOtherwiseItsCountsUpdate() throws Exception {
        ServerState.User sue = FindPlay.rider("sue");
        FindPlay.state().addShare(sue, "trick a");
        FindPlay.state().addShare(sue, "trick b");
        SearchActivity search = FindPlay.openRow("Search", SearchActivity.class);
        search.searchEditText.setText("trick");
        SearchResultFragment results = search.shareFragment;
        Host.idleUntil("the results", () -> results.shareList.size() == 2);
        results.onActivityResult(177, 111, new Intent().putExtra("position", 0));
        assertEquals(1, results.shareList.size());
        results.onActivityResult(177, 0, new Intent().putExtra("position", 0).putExtra("comnum", 3)
                .putExtra("likenum", 4).putExtra("isLiked", 2));
        assertEquals("trick a", results.shareList.get(0).getShareContent());
        assertEquals(3, results.shareList.get(0).getCommentCount());
        assertEquals(4, results.shareList.get(0).getLikeCount());
    }
}
