package com.bralatix.MyInformation.useralbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralatix.Host;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Test
    public void opensARidersAlbumFromTheRankingsAndLikesAPost() throws Exception {
        ServerState.User me = RankTest.rider("fan", 1);
        ServerState.User star = RankTest.rider("star", 900);
        ServerState.Share post = Host.server().state().addShare(star, "Sunset ride");
        RankActivity ranks = RankTest.openRankings(me);
        RankFragment week = (RankFragment) ranks.fragments.get(0);
        week.adapter.getView(1, null, week.listView).findViewById(R.id.head).performClick();
        AlbumActivity album = Host.next(ranks, AlbumActivity.class);
        Host.idleUntil("the posts", () -> album.shares.size() == 2);
        assertEquals("star", album.userInfo.getUserName());
        assertEquals("Sunset ride", album.shares.get(1).getShareContent());

        album.adapter.getView(1, null, album.listView).findViewById(R.id.dianzan).performClick();
        Host.idleUntil("the like", () -> album.shares.get(1).getLikeCount() == 1);
        assertEquals("fan", post.likes.get(0).userName);
    }
}
