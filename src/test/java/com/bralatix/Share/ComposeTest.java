/*
 * Drives the post composer end to end against the test server. Each test reaches the composer from
 * a feed post's topic link, then adds a camera photo, a picked video or a handler message, and
 * sends. It then waits on the server's share list or on the feed adapter's failure mark. The
 * upload happens after the composer has finished, so the tests restart the main screen and poll
 * with Host.idleUntil until the outcome shows. The composer's picItems and the static
 * SelectedPictures.paths carry the photo state between steps.
 */
package com.bralatix.Share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bralatix.Host;
import com.bralatix.MyView.CollapsibleTextView;
import com.bralatix.Share.pictureSelect.SelectedPictures;
import com.bralatix.fragment.MainActivity;
import com.rocomo.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class ComposeTest {

    /** The composer as the main screen reaches it: a post's #topic# in the feed, then the topic page's add button. */
    private static ShareActivity compose(MainActivity main, ShareListFragment feed) throws Exception {
        TextView text = ((CollapsibleTextView) FeedsForTests.row(feed, 0).findViewById(R.id.collapsibletext)).contentView;
        Spanned spanned = (Spanned) text.getText();
        // Taking the first ClickableSpan assumes the row's text holds a #topic#; each Host.next
        // call yields the activity that the previous step started.
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        TopicActivity topic = Host.next(main, TopicActivity.class);
        topic.findViewById(R.id.addBtn).performClick();
        return Host.next(topic, ShareActivity.class);
    }

    /** The grid's add button, then the camera, which writes the given bytes where it is asked to. */
    private static File takePhoto(ShareActivity compose, byte[] bytes) throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((GridView) compose.findViewById(R.id.gv)).performItemClick(null, compose.picItems.size() - 1, 0);
        // Item 1 of the chooser is the camera choice, as the intent check below confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(compose).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera runs: the bytes go to the path of the EXTRA_OUTPUT Uri, and no activity result
        // is ever delivered.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        java.nio.file.Files.write(photo.toPath(), bytes);
        // The composer only notices the written file on resume, so this call stands in for coming
        // back from the camera.
        new Instrumentation().callActivityOnResume(compose);
        return photo;
    }

    private static byte[] jpeg() throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // A 64x48 all-black RGB JPEG: small but decodable, unlike the text bytes another test
        // writes.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    /** A photo taken with the camera into the composer, then the post sent to the upload queue. */
    private static void sendWithPhoto(ShareActivity compose, String text) throws Exception {
        takePhoto(compose, jpeg());
        // Two items means the photo plus the add cell.
        Host.idleUntil("the photo", () -> compose.picItems.size() == 2);
        compose.contentEdit.setText(text);
        compose.sendButton.performClick();
        // The composer finishing right after the send shows that the upload does not keep it open.
        assertTrue(compose.isFinishing());
    }

    private static void awaitPost(String text) throws Exception {
        ServerState state = Host.server().state();
        Host.idleUntil("the upload", () -> {
            // The list is read under the state's monitor, so code synchronized on the state cannot
            // change it mid-check.
            synchronized (state) {
                if (state.shares.isEmpty()) {
                    return false;
                }
                ServerState.Share last = state.shares.get(state.shares.size() - 1);
                // Only the newest share counts, and it must carry exactly one attachment: the
                // photo that sendWithPhoto added.
                return text.equals(last.shareContent) && last.attachments.size() == 1;
            }
        });
    }

    @Test
    public void postsTextWithACameraPhotoUploadedInTheBackground() throws Exception {
        FeedsForTests.rider("composer");
        MainActivity main = Host.start();
        sendWithPhoto(compose(main, FeedsForTests.newest(main, Host.server().state().addShare("composer", "see #trail#"))), "#trail# at dawn");
        // The queued upload is only awaited after the main screen restarts, which is when these
        // tests expect it to go out.
        new Instrumentation().callActivityOnRestart(main);
        awaitPost("#trail# at dawn");
    }

    @Test
    public void aPhotoThatCannotBeDecodedIsDroppedAndAnotherTaken() throws Exception {
        FeedsForTests.rider("blurry");
        MainActivity main = Host.start();
        ShareActivity compose = compose(main, FeedsForTests.newest(main, Host.server().state().addShare("blurry", "see #mist#")));
        takePhoto(compose, "not a picture".getBytes());
        // paths is a static list. Its emptying shows the undecodable file was dropped, and the
        // same composer then still takes a real photo.
        Host.idleUntil("the photo dropped", SelectedPictures.paths::isEmpty);
        sendWithPhoto(compose, "#mist# at noon");
    }

    @Test
    public void aQueuedPostWhosePhotoIsGoneGivesWayToTheNext() throws Exception {
        FeedsForTests.rider("forgetful");
        MainActivity main = Host.start();
        ShareActivity compose = compose(main, FeedsForTests.newest(main, Host.server().state().addShare("forgetful", "see #dusk#")));
        sendWithPhoto(compose, "#dusk# falls");
        // Each picItems entry is a map, and entry 0 is the photo. Its file stays where the camera
        // step wrote it while the post waits in the queue.
        File queued = new File((String) compose.picItems.get(0).get("path"));
        // A second composer, built straight from Robolectric, queues another post behind the
        // first.
        sendWithPhoto(Robolectric.buildActivity(ShareActivity.class).setup().get(), "#dusk# deepens");
        // With the first post's photo deleted, the queue is expected to pass over that post and
        // still deliver the second.
        assertTrue(queued.delete());
        new Instrumentation().callActivityOnRestart(main);
        awaitPost("#dusk# deepens");
    }

    @Test
    public void aVideoWhoseThumbnailCannotBeOpenedForUploadIsMarkedFailed() throws Exception {
        FeedsForTests.rider("projectionist");
        MainActivity main = Host.start();
        ShareListFragment feed = FeedsForTests.newest(main, Host.server().state().addShare("projectionist", "see #reel#"));
        ShareActivity compose = compose(main, feed);
        // The payload is the path of a new, empty temp file, so the video has no content for a
        // thumbnail.
        compose.handler.dispatchMessage(compose.handler.obtainMessage(1408, File.createTempFile("clip", ".mp4").getPath())); // as the transcoder ends, which it can't here
        compose.contentEdit.setText("#reel# rolls");
        compose.sendButton.performClick();
        new Instrumentation().callActivityOnRestart(main);
        // failedArticleId stays 0 until the adapter marks a post as failed.
        Host.idleUntil("the failure", () -> feed.shareAdapter.failedArticleId != 0);
    }

    @Test
    public void aFailedUploadIsMarkedInTheFeedAndRetried() throws Exception {
        ServerState.User me = FeedsForTests.rider("retrier");
        ServerState state = Host.server().state();
        MainActivity main = Host.start();
        ShareListFragment feed = FeedsForTests.newest(main, state.addShare("retrier", "see #fog#"));
        sendWithPhoto(compose(main, feed), "#fog# lifting");
        // The server is stopped before the restart, so the upload that the restart sets off fails.
        Host.server().stop();
        new Instrumentation().callActivityOnRestart(main);
        Host.idleUntil("the failure", () -> feed.shareAdapter.failedArticleId != 0);
        Host.restart();
        // The user and login tokens from the old state are copied into the state the server now
        // reports, so the app's saved login is known to it.
        Host.server().state().users.put(me.userName, me);
        Host.server().state().tokens.putAll(state.tokens);

        // A dy of 400 pulls down from the list's start, which is a refresh.
        FeedsForTests.pull(feed.pullRefreshList, 400);
        // The pending local post is recognised by an article id that starts with "-0000".
        Host.idleUntil("the pending post", () -> feed.shares.get(0).getShareArticleId().startsWith("-0000"));
        View row = FeedsForTests.row(feed, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.sharefail).getVisibility());
        // Tapping the failed row opens the adapter's loadingDialog. Its reportButton sends the
        // post again, and awaitPost confirms that the server got it.
        row.findViewById(R.id.ly).performClick();
        feed.shareAdapter.loadingDialog.reportButton.performClick();
        awaitPost("#fog# lifting");
    }

    @Test
    public void aPickedVideoThatCannotBeTranscodedIsDroppedWithTheMessage() throws Exception {
        FeedsForTests.rider("filmer");
        MainActivity main = Host.start();
        ShareActivity compose = compose(main, FeedsForTests.newest(main, Host.server().state().addShare("filmer", "see #reel#")));
        ((GridView) compose.findViewById(R.id.gv)).performItemClick(null, 0, 0);
        // Item 2 leads to the picker, as the ACTION_PICK check shows.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent pick = shadowOf(compose).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File video = File.createTempFile("clip", ".mp4");
        // The picked Uri points at an empty temp .mp4, which gives the transcoding step nothing
        // valid to read.
        shadowOf(compose).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        Host.idleUntil("the failure", () -> Host.text(R.string.src_videotransfail).equals(ShadowToast.getTextOfLatestToast()));
        // Dropping the video also leaves isVideo false.
        assertFalse(compose.isVideo);
    }
}
