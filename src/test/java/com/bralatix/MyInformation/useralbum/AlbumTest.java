/*
 * Follows one rider opening another rider's album from the week rankings and using the post found
 * there. The star's profile, level and a real 40 by 30 PNG stored on the server set what the
 * header shows and what the picture grid opens. The test then likes and unlikes the post, copies
 * its text, opens the picture viewer, sends a comment and carries the raised count back. Finally
 * it opens a chat with the star from the header. Album row 0 is the header, so the post sits at
 * index 1 in both shares and the adapter.
 */
package com.bralatix.MyInformation.useralbum;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralatix.Host;
import com.bralatix.MyInformation.NoteDialogueActivity;
import com.bralatix.MyView.CollapsibleTextView;
import com.bralatix.Share.comment.CommentListActivity;
import com.bralatix.Share.picRead.ImagePagerActivity;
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
public class AlbumTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void opensARidersAlbumFromTheRankingsAndUsesItsPosts() throws Exception {
        ServerState.User me = RankTest.rider("fan", 1);
        ServerState.User star = RankTest.rider("star", 900);
        star.userLevel = 3;
        // These profile codes are expected to show as the header's location line, and sex 2 as the
        // female icon.
        star.profile.put("country", "86");
        star.profile.put("province", "110000");
        star.profile.put("city", "110100");
        star.profile.put("sex", 2);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Real PNG bytes make the stored file a decodable image; its URL is the server base plus
        // "files/" plus what putFile returns.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        String picture = Host.server().baseUrl() + "files/"
                + Host.server().state().putFile("sunset.png", "image/png", png.toByteArray());
        ServerState.Share post = Host.server().state().addShare("star", "Sunset ride", picture);
        RankActivity ranks = RankTest.openRankings(me);
        RankFragment week = (RankFragment) ranks.fragments.get(0);
        // The avatar in row 1 of the week list is the one that opens the star's album.
        week.adapter.getView(1, null, week.listView).findViewById(R.id.head).performClick();
        AlbumActivity album = Host.next(ranks, AlbumActivity.class);
        Host.idleUntil("the posts", () -> album.shares.size() == 2);
        assertEquals("star", album.userInfo.getUserName());
        assertEquals("Sunset ride", album.shares.get(1).getShareContent());
        View header = album.adapter.getView(0, null, album.listView);
        assertEquals(Host.text(R.string.src_china) + " 北京市 北京市", text(header, R.id.location));
        assertEquals(album.getResources().getStringArray(R.array.level_names)[3], text(header, R.id.levelNameTv));
        assertEquals(R.drawable.userinformation_sex_female,
                shadowOf(((ImageView) header.findViewById(R.id.sex)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, header.findViewById(R.id.userType).getVisibility()); // an ordinary user, whatever the level

        album.adapter.getView(1, null, album.listView).findViewById(R.id.dianzan).performClick();
        Host.idleUntil("the like", () -> album.shares.get(1).getLikeCount() == 1);
        // The like is recorded under the viewing rider's name, and the second tap removes it.
        assertEquals("fan", post.likes.get(0).userName);
        album.adapter.getView(1, null, album.listView).findViewById(R.id.dianzan).performClick();
        Host.idleUntil("the like taken back", () -> album.shares.get(1).getLikeCount() == 0);
        assertEquals(0, post.likes.size());

        View row = album.adapter.getView(1, null, album.listView);
        ((CollapsibleTextView) row.findViewById(R.id.collapsibletext)).contentView.performLongClick();
        // The first item of the long-press menu copies the post text to the clipboard.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) album.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Sunset ride", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ((GridView) row.findViewById(R.id.gv)).performItemClick(null, 0, 0);
        ImagePagerActivity pager = Host.next(album, ImagePagerActivity.class);
        assertArrayEquals(new String[] {picture}, pager.getIntent().getStringArrayExtra("image_urls"));

        row.findViewById(R.id.ly).performClick();
        CommentListActivity comments = Host.next(album, CommentListActivity.class);
        ((EditText) comments.findViewById(R.id.commentEt)).setText("Lovely");
        comments.findViewById(R.id.sendBtn).performClick();
        Host.idleUntil("the comment", () -> post.comments.size() == 1
                && ((EditText) comments.findViewById(R.id.commentEt)).length() == 0);
        // Runs what is queued on the main looper before the back key, so that the result carries
        // the update.
        shadowOf(Looper.getMainLooper()).idle(); // the count the sent comment raises
        comments.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Robolectric does not pass results back itself, so the comment screen's result is handed
        // to the album by hand, after which the post shows one comment.
        shadowOf(album).receiveResult(comments.getIntent(), Activity.RESULT_OK, shadowOf(comments).getResultIntent());
        assertEquals(1, album.shares.get(1).getCommentCount());

        header.findViewById(R.id.note).performClick();
        NoteDialogueActivity chat = Host.next(album, NoteDialogueActivity.class);
        assertEquals(star.userId, chat.getIntent().getStringExtra("fromUserId"));
    }
}
