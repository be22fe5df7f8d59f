/*
 * Follows one post through its detail screen: a like, a reply to another user's comment, that
 * comment's deletion, and finally the deletion of the post itself. Each step is checked on the
 * detail activity's counters and on the server state. Host.answer hands each closed detail back to
 * the main screen, after which the feed's shares list must show the changes.
 */
package com.bralatix.Share.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.bralatix.Host;
import com.bralatix.Share.FeedsForTests;
import com.bralatix.Share.ShareListFragment;
import com.bralatix.fragment.MainActivity;
import com.bralatix.javaBean.Share.ShareData;
import com.rocomo.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class CommentListTest {

    private static View row(CommentListActivity detail, int i) {
        // Builds a fresh view for row i with no view to reuse, the same way FeedsForTests.row does
        // for feeds.
        return detail.adapter.getView(i, null, (ListView) detail.listView.findViewById(android.R.id.list));
    }

    /** The post's detail, opened from its feed row. */
    private static CommentListActivity open(MainActivity main, ShareListFragment feed) throws Exception {
        FeedsForTests.row(feed, 0).findViewById(R.id.ly).performClick();
        return Host.next(main, CommentListActivity.class);
    }

    @Test
    public void detailLikesRepliesDeletesACommentThenThePost() throws Exception {
        ServerState state = Host.server().state();
        state.addUser("other", "pw");
        FeedsForTests.rider("author");
        ServerState.Share post = state.addShare("author", "my ride");
        ServerState.Reaction theirs = new ServerState.Reaction("other", "great");
        theirs.id = "c" + post.shareArticleId;
        post.comments.add(theirs);
        MainActivity main = Host.start();
        ShareListFragment feed = FeedsForTests.newest(main, post);
        List<ShareData> shares = FeedsForTests.shares(feed);

        CommentListActivity detail = open(main, feed);
        // Two rows for one comment: row 0 is the post, whose like raises likeCount, and row 1 is
        // the other user's comment.
        Host.idleUntil("the comments", () -> detail.topComments.size() == 2);
        row(detail, 0).findViewById(R.id.dianzan).performClick();
        Host.idleUntil("the like", () -> detail.likeCount == 1);
        assertEquals(1, post.likes.size());

        // Tapping another user's comment sets the input's hint to the reply text plus ":other",
        // and the sent text is stored with replyToUserName set.
        row(detail, 1).findViewById(R.id.ly).performClick();
        Host.idleUntil("the reply hint", () -> detail.commentEdit.getHint() != null);
        assertEquals(Host.text(R.string.src_reply) + ":other", detail.commentEdit.getHint().toString());
        detail.commentEdit.setText("thanks");
        detail.findViewById(R.id.sendBtn).performClick();
        Host.idleUntil("the reply", () -> detail.topComments.size() == 3);
        assertEquals("other", post.comments.get(1).replyToUserName);
        // Two comments now: the original one and the reply at index 1.
        assertEquals(2, detail.commentCount);

        // Row 1, tapped again now that there are three rows, offers a dialog whose first item
        // deletes a comment, bringing the count back to 1.
        row(detail, 1).findViewById(R.id.ly).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Host.idleUntil("the deletion", () -> detail.commentCount == 1);
        assertEquals(1, post.comments.size());
        // Back reaches the detail as a key event, and its result is handed to main. The feed's
        // shares list, taken before opening, then shows one like and one comment.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.answer(main, detail);
        assertEquals(1, shares.get(0).getLikeCount());
        assertEquals(1, shares.get(0).getCommentCount());

        CommentListActivity again = open(main, feed);
        // The pull button on the post row leads to a dialog whose first item deletes the post,
        // which also finishes the detail.
        row(again, 0).findViewById(R.id.pull).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Host.idleUntil("the post's deletion", again::isFinishing);
        assertFalse(state.shares.contains(post));
        Host.answer(main, again);
        // Passes if the feed is empty or its first share is some other post.
        assertFalse(!shares.isEmpty() && post.shareArticleId.equals(shares.get(0).getShareArticleId()));
    }
}
