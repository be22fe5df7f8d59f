/*
 * Tests searching posts. Typing a keyword loads matching posts newest first, thirty to a page.
 * Pulling up past the end loads the next page, until a short page ends the paging. A post opened
 * from the results and deleted there leaves the results once its result is handed back. Clearing
 * the keyword empties the results.
 */
package com.bralatix.Find;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.bralatix.FindPlay;
import com.bralatix.Host;
import com.bralatix.Share.comment.CommentListActivity;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** Scrolled to the end, a finger drags the list up and lets go. */
    private static void pullUp(SearchResultFragment fragment) throws Exception {
        fragment.listView.b(fragment.shareList.size() - 1);
        Host.idle(100);
        long now = SystemClock.uptimeMillis();
        // A press near the bottom and a release 800 pixels higher, 100 ms later, make the upward
        // drag past the end that asks for another page.
        fragment.listView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 900, 0));
        fragment.listView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void findsPostsByKeywordThirtyAPageAndMoreOnPullUp() throws Exception {
        ServerState.User sam = FindPlay.rider("sam");
        for (int i = 0; i < 35; i++) {
            // 35 matching posts make one full page of 30 and a short second page of 5.
            FindPlay.state().addShare(sam, "wheelie number " + i);
        }
        // This post lacks the keyword and must never appear in the results.
        FindPlay.state().addShare(sam, "a quiet ride");
        SearchActivity search = FindPlay.openRow("Search", SearchActivity.class);
        search.searchEditText.setText("wheelie");
        Host.idleUntil("the first page", () -> search.shareFragment.shareList.size() == 30);
        // The newest match, number 34, leads the first page.
        assertEquals("wheelie number 34", search.shareFragment.shareList.get(0).getShareContent());

        pullUp(search.shareFragment);
        Host.idleUntil("the next page", () -> search.shareFragment.shareList.size() == 35);
        assertEquals(2, search.shareFragment.pageIndex);
        pullUp(search.shareFragment); // the last page was short: no more pulls
        // The idle gives any load the second pull might start time to change pageIndex before it
        // is checked again.
        Host.idle(500);
        assertEquals(2, search.shareFragment.pageIndex);
    }

    /** A result's row tapped: its post opens, started for the results (177). */
    private static CommentListActivity open(SearchActivity search, SearchResultFragment results) throws Exception {
        ListView rows = (ListView) results.listView.findViewById(android.R.id.list);
        // The click goes to the row's ly view rather than to the row itself.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.ly).performClick();
        return Host.next(search, CommentListActivity.class);
    }

    /** The post's own row (row 0) on its page. */
    private static android.view.View head(CommentListActivity post) {
        // The post's list sits inside the listV view under the standard android.R.id.list id.
        ListView rows = (ListView) post.findViewById(R.id.listV).findViewById(android.R.id.list);
        return rows.getAdapter().getView(0, null, rows);
    }

    @Test
    public void aResultOpensItsPostWhoseDeletionDropsItFromTheResults() throws Exception {
        ServerState.User sue = FindPlay.rider("sue");
        FindPlay.state().addShare(sue, "trick a");
        FindPlay.state().addShare(sue, "trick b");
        SearchActivity search = FindPlay.openRow("Search", SearchActivity.class);
        search.searchEditText.setText("trick");
        SearchResultFragment results = search.shareFragment;
        Host.idleUntil("the results", () -> results.shareList.size() == 2);

        CommentListActivity post = open(search, results);
        // Row 0 is the newer match, "trick b", passed to the post screen as its shareContent
        // extra.
        assertEquals("trick b", post.getIntent().getStringExtra("shareContent"));
        head(post).findViewById(R.id.pull).performClick();
        // The pull view opens a dialog whose first item deletes the post.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Host.idleUntil("the post's deletion", post::isFinishing);
        // The finished post's result is handed back to the search screen, which then drops the
        // deleted post from its list.
        Host.answer(search, post);
        assertEquals(1, results.shareList.size());
        assertEquals("trick a", results.shareList.get(0).getShareContent());
        search.searchEditText.setText(""); // the keyword cleared: its results go too
        Host.idleUntil("no results", results.shareList::isEmpty);
    }
}
