/*
 * Tests the profile screen reached two ways: from the rider's own head in the rankings and the
 * album, and from the account row in settings. The first test edits career through a text dialog
 * and sex through a list dialog, checking both the shown text and the server's profile map. The
 * second runs the avatar path of pick, crop, upload and image cache.
 */
package com.bralatix.MyInformation.useralbum;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bralatix.Host;
import com.bralatix.MyInformation.ConfigActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void editsOwnInfoFromOwnAlbumAndShowsItAgain() throws Exception {
        ServerState.User me = RankTest.rider("editor", 3);
        RankActivity ranks = RankTest.openRankings(me);
        RankFragment week = (RankFragment) ranks.fragments.get(0);
        // Row 0 of the weekly page is the logged-in rider's own row, so its head opens that
        // rider's album.
        week.adapter.getView(0, null, week.listView).findViewById(R.id.head).performClick();
        AlbumActivity album = Host.next(ranks, AlbumActivity.class);
        // The album loads asynchronously, and the progress bar going away marks its list as bound.
        Host.idleUntil("the album", () -> album.findViewById(R.id.pb).getVisibility() == View.GONE);
        album.adapter.getView(0, null, album.listView).findViewById(R.id.head).performClick();
        UserInfoActivity info = Host.next(album, UserInfoActivity.class);

        info.careerText.performClick();
        // The text field is the dialog's custom view, which is reached through the shadow.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ShadowAlertDialog) Shadow.extract(dialog)).getView()).setText("Teacher");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil("the career shown", () -> "Teacher".equals(info.careerText.getText().toString()));
        assertEquals("Teacher", me.profile.get("career"));

        info.sexText.performClick();
        // Item 1 of the sex list is the female choice, which the server stores as 2.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Host.idleUntil("the sex shown", () -> Host.text(R.string.src_female).equals(info.sexText.getText().toString()));
        assertEquals(2, me.profile.get("sex"));
    }

    @Test
    public void aNewAvatarFromTheAlbumIsCroppedUploadedAndShown() throws Exception {
        ServerState.User me = Host.server().state().addUser("face", "pw");
        // The name and token are set before saveLoginInfo, so the saved login belongs to this
        // user.
        AppConfig.userName = "face";
        AppConfig.userToken = Host.server().state().issueToken(me);
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLoginInfo();
        ConfigActivity settings = Host.hub(Host.start(), "Settings", ConfigActivity.class);
        settings.findViewById(R.id.myaccountLinearLayout).performClick();
        UserInfoActivity info = Host.next(settings, UserInfoActivity.class);

        ImageView head = (ImageView) info.findViewById(R.id.head);
        head.performClick();
        // Item 0 of the head dialog picks from the album and starts an ACTION_PICK request for a
        // result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        // The pick's result leads on to a crop request, whose result carries a 320 by 320 bitmap
        // under data for the screen to upload.
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888)));
        // The upload is done once the server's avatar is a URL under its files path.
        Host.idleUntil("the avatar saved", () -> me.avatar.startsWith(Host.server().baseUrl() + "files/"));
        // The shown image must be the very bitmap that the image loader cached for the new avatar
        // URL, so the head was reloaded from the server's address.
        Host.idleUntil("the avatar shown", () -> MemoryCacheUtils.findCachedBitmapsForImageUri(me.avatar,
                ImageLoader.getInstance().getMemoryCache()).contains(((BitmapDrawable) head.getDrawable()).getBitmap()));
    }
}
