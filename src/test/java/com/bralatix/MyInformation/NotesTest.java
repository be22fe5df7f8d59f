/*
 * Gives a rider's post one comment and one like from another user, then checks that the notes
 * screen lists each one. It also checks that a comment row opens the post's comment list, and that
 * read-all clears only the like list.
 */
package com.bralatix.MyInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bralatix.Host;
import com.bralatix.Share.comment.CommentListActivity;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Test
    public void commentsAndLikesOnMyPostsOpenThePostAndAreReadAll() throws Exception {
        ServerState state = Host.server().state();
        ServerState.User frank = Hub.rider("frank");
        ServerState.Share share = state.addShare(frank, "Sunset ride");
        share.comments.add(new ServerState.Reaction("gina", "Lovely"));
        // A like carries the liker's name and empty text.
        share.likes.add(new ServerState.Reaction("gina", ""));

        NoteActivity notes = Hub.open("Comments and likes", NoteActivity.class);
        Host.idleUntil("the notes", () -> notes.commentListView.getCount() == 1 && notes.likeListView.getCount() == 1);
        View row = notes.commentListView.getAdapter().getView(0, null, notes.commentListView);
        row.performClick();
        Intent post = shadowOf(notes).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(share.shareArticleId, post.getStringExtra("shareArticleId"));
        assertEquals(3, post.getIntExtra("type", 0));

        // Switches the screen to the like list, which read-all then acts on.
        notes.likeButton.performClick();
        assertEquals(View.VISIBLE, notes.likeListView.getVisibility());
        Host.idle(1100);
        notes.oneKeyReadTextView.performClick();
        Host.idleUntil("read all", () -> notes.likeListView.getCount() == 0);
        // Only the like is marked seen; the comment, in the list not shown, stays unseen.
        assertTrue(share.likes.get(0).seen);
        assertEquals(false, share.comments.get(0).seen);
    }
}
