package com.bralatix.MyInformation.useralbum;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.bralatix.Host;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        week.adapter.getView(0, null, week.listView).findViewById(R.id.head).performClick();
        AlbumActivity album = Host.next(ranks, AlbumActivity.class);
        Host.idleUntil("the album", () -> album.findViewById(R.id.pb).getVisibility() == View.GONE);
        album.adapter.getView(0, null, album.listView).findViewById(R.id.head).performClick();
        UserInfoActivity info = Host.next(album, UserInfoActivity.class);

        info.careerText.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ShadowAlertDialog) Shadow.extract(dialog)).getView()).setText("Teacher");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idleUntil("the career shown", () -> "Teacher".equals(info.careerText.getText().toString()));
        assertEquals("Teacher", me.profile.get("career"));

        info.sexText.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Host.idleUntil("the sex shown", () -> Host.text(R.string.src_female).equals(info.sexText.getText().toString()));
        assertEquals(2, me.profile.get("sex"));
    }
}
