package com.bralatix.Share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.GridView;
import android.widget.TextView;

import com.bralatix.Host;
import com.bralatix.MyView.CollapsibleTextView;
import com.bralatix.fragment.MainActivity;
import com.rocomo.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class ComposeTest {

    /** The composer as the main screen reaches it: a post's #topic#, then the topic page's add button. */
    private static ShareActivity compose(MainActivity main, ServerState.Share post) throws Exception {
        ShareListFragment feed = FeedsForTests.newest(main, post);
        TextView text = ((CollapsibleTextView) FeedsForTests.row(feed, 0).findViewById(R.id.collapsibletext)).contentView;
        Spanned spanned = (Spanned) text.getText();
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        TopicActivity topic = Host.next(main, TopicActivity.class);
        topic.findViewById(R.id.addBtn).performClick();
        return Host.next(topic, ShareActivity.class);
    }

    @Test
    public void postsTextWithACameraPhotoUploadedInTheBackground() throws Exception {
        ServerState state = Host.server().state();
        FeedsForTests.rider("composer");
        MainActivity main = Host.start();
        ShareActivity compose = compose(main, state.addShare("composer", "see #trail#"));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((GridView) compose.findViewById(R.id.gv)).performItemClick(null, 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(compose).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        new Instrumentation().callActivityOnResume(compose);
        Host.idleUntil("the photo", () -> compose.picItems.size() == 2);

        compose.contentEdit.setText("#trail# at dawn");
        compose.sendButton.performClick();
        assertTrue(compose.isFinishing());
        new Instrumentation().callActivityOnRestart(main);
        Host.idleUntil("the upload", () -> {
            synchronized (state) {
                ServerState.Share last = state.shares.get(state.shares.size() - 1);
                return "#trail# at dawn".equals(last.shareContent) && last.attachments.size() == 1;
            }
        });
    }
}
