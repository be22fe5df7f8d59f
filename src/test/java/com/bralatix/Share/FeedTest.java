/*
 * Checks what the share tab's feeds show and what a row's controls do. Each test seeds the test
 * server's state, starts the main screen, and reads the feed fragment's shares list or the views
 * built by FeedsForTests.row. Feeds are picked by flag: 1 is featured, 2 is new, 3 is topic. Row
 * taps are checked by the activity or intent they start, the dialog item they lead to, the
 * clipboard, or the server's record of likes.
 */
package com.bralatix.Share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.Host;
import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.MyView.CollapsibleTextView;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.fragment.MainActivity;
import com.rocomo.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Test
    public void feedsShowFeaturedNewAndTopicPostsPageByPageAndTheCacheFirst() throws Exception {
        ServerState state = Host.server().state();
        // Cleared so the 31 posts below are the only ones and the page counts come out exact.
        state.shares.clear();
        FeedsForTests.rider("reader");
        state.settings.topicName = "hills";
        // Posts 10, 20 and 30 carry #hills#, the topic set just above, and post 5 alone is
        // featured.
        for (int i = 1; i <= 31; i++) {
            state.addShare("reader", "post " + i + (i % 10 == 0 ? " #hills#" : "")).featured = i == 5;
        }
        MainActivity main = Host.start();

        ShareListFragment featured = FeedsForTests.feed(main, 1);
        Host.idleUntil("the featured post", () -> featured.shares.size() == 1);
        assertEquals("post 5", featured.shares.get(0).getShareContent());
        ShareListFragment topic = FeedsForTests.feed(main, 3);
        // Three topic posts, newest first, so post 30 leads.
        Host.idleUntil("the topic posts", () -> topic.shares.size() == 3);
        assertEquals("post 30 #hills#", topic.shares.get(0).getShareContent());

        ShareListFragment fresh = FeedsForTests.feed(main, 2);
        // The new feed's first page holds 30 posts: 31 down to 2.
        Host.idleUntil("the first page", () -> fresh.shares.size() == 30);
        assertEquals("post 31", fresh.shares.get(0).getShareContent());
        state.addShare("reader", "post 32");
        // Pulling up at the list's end loads the next page, which holds only post 1. Post 32,
        // added after the first load, appears only on the refresh below.
        FeedsForTests.pull(fresh.pullRefreshList, -400);
        Host.idleUntil("the next page", () -> fresh.shares.size() == 31);
        assertEquals("post 1", fresh.shares.get(30).getShareContent());
        FeedsForTests.pull(fresh.pullRefreshList, 400);
        Host.idleUntil("the refreshed page", () -> "post 32".equals(fresh.shares.get(0).getShareContent()));

        // With the server down, a new main screen's new feed can only come from the cache: the
        // refreshed first page of 30 posts, headed by post 32.
        Host.server().stop();
        try {
            ShareListFragment cached = FeedsForTests.feed(Host.start(), 2);
            assertEquals("post 32", cached.shares.get(0).getShareContent());
            assertTrue(cached.shares.size() == 30);
        } finally {
            // Runs even when an assertion fails, so the server is up again afterwards.
            Host.restart();
        }
    }

    /** The newest post of the new feed, which the test has just added. */
    private static ShareListFragment newest(ServerState.Share post) throws Exception {
        // Each call starts a new main screen.
        return FeedsForTests.newest(Host.start(), post);
    }

    @Test
    public void likesAndUnlikesAPostWithThePlusOne() throws Exception {
        FeedsForTests.rider("fan");
        ServerState.Share post = Host.server().state().addShare("fan", "nice ride");
        ShareListFragment feed = newest(post);
        // The like is confirmed first by the model's count, then by the row's +1 marker and its
        // count text.
        FeedsForTests.row(feed, 0).findViewById(R.id.dianzan).performClick();
        Host.idleUntil("the like", () -> feed.shares.get(0).getLikeCount() == 1);
        ListView list = (ListView) feed.pullRefreshList.findViewById(android.R.id.list);
        // The marker is looked for in the list's shown first child, not in a row built by row(),
        // which makes a new view each time. It is found by the literal id 123456.
        Host.idleUntil("the +1", () -> list.getChildAt(0).findViewById(123456) != null);
        assertEquals("+1", ((TextView) list.getChildAt(0).findViewById(123456)).getText().toString());
        View row = FeedsForTests.row(feed, 0);
        assertEquals("(1)", ((TextView) row.findViewById(R.id.dianzanshu)).getText().toString());
        // The server state records the like as well.
        assertEquals(1, post.likes.size());

        // A second tap unlikes: isLiked returns to 0, the count text to (0), and the server's like
        // list empties.
        row.findViewById(R.id.dianzan).performClick();
        Host.idleUntil("the unlike", () -> feed.shares.get(0).getIsLiked() == 0);
        assertEquals("(0)", ((TextView) FeedsForTests.row(feed, 0).findViewById(R.id.dianzanshu)).getText().toString());
        assertEquals(0, post.likes.size());
    }

    @Test
    public void longPressCopiesAPostsText() throws Exception {
        FeedsForTests.rider("copier");
        ShareListFragment feed = newest(Host.server().state().addShare("copier", "copy me"));
        ((CollapsibleTextView) FeedsForTests.row(feed, 0).findViewById(R.id.collapsibletext)).contentView.performLongClick();
        // Item 0 of the long-press dialog copies the post's text.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) feed.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void picturesOpenFullScreenAndTheAvatarOpensTheAlbum() throws Exception {
        ServerState state = Host.server().state();
        ServerState.User author = FeedsForTests.rider("snapper");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // One 40x30 PNG serves as both files. Their URLs are the server's base URL followed by
        // files/ and the name.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        state.putFile("a.png", "image/png", png.toByteArray());
        state.putFile("b.png", "image/png", png.toByteArray());
        String a = Host.server().baseUrl() + "files/a.png", b = Host.server().baseUrl() + "files/b.png";
        ShareListFragment feed = newest(state.addShare("snapper", "two shots", a, b));
        View row = FeedsForTests.row(feed, 0);
        GridView grid = (GridView) row.findViewById(R.id.gv);
        // Tapping grid position 1 must open the pager on both URLs, in order, starting at index 1.
        grid.performItemClick(null, 1, 1);
        ImagePagerActivity pager = Host.next(feed.getActivity(), ImagePagerActivity.class);
        assertArrayEquals(new String[] {a, b}, pager.getIntent().getStringArrayExtra("image_urls"));
        assertEquals(1, pager.getIntent().getIntExtra("image_index", 0));

        // The avatar opens the author's album, passing the server user's id and name.
        row.findViewById(R.id.head).performClick();
        Intent album = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(author.userId, album.getStringExtra("userId"));
        assertEquals("snapper", album.getStringExtra("userName"));
    }

    @Test
    public void aTopicInAPostOpensTheTopicPageWhichComposesInIt() throws Exception {
        FeedsForTests.rider("hiker");
        ServerState state = Host.server().state();
        state.addShare("hiker", "up #peaks# early");
        // Two posts share #peaks#. The second one added is the newest, so it is row 0 and comes
        // first on the topic page.
        ShareListFragment feed = newest(state.addShare("hiker", "down #peaks# late"));
        TextView text = ((CollapsibleTextView) FeedsForTests.row(feed, 0).findViewById(R.id.collapsibletext)).contentView;
        Spanned spanned = (Spanned) text.getText();
        // The first clickable span is the topic link. The page it opens shows the topic without
        // its hash marks.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        TopicActivity topic = Host.next(feed.getActivity(), TopicActivity.class);
        assertEquals("peaks", ((TextView) topic.findViewById(R.id.titleTx)).getText().toString());
        Host.idleUntil("the topic's posts", () -> topic.shares.size() == 2);
        assertEquals("down #peaks# late", topic.shares.get(0).getShareContent());

        // The add button opens the composer prefilled with the topic inside hash marks.
        topic.findViewById(R.id.addBtn).performClick();
        ShareActivity compose = Host.next(topic, ShareActivity.class);
        assertEquals("#peaks#", compose.contentEdit.getText().toString());
    }
}
