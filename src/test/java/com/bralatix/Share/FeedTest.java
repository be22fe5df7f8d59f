package com.bralatix.Share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralatix.Host;
import com.bralatix.fragment.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Test
    public void feedsShowFeaturedNewAndTopicPostsPageByPageAndTheCacheFirst() throws Exception {
        ServerState state = Host.server().state();
        Feeds.rider("reader");
        state.settings.topicName = "hills";
        for (int i = 1; i <= 31; i++) {
            state.addShare("reader", "post " + i + (i % 10 == 0 ? " #hills#" : ""));
        }
        state.shares.get(4).featured = true;
        MainActivity main = Host.start();

        ShareListFragment featured = Feeds.feed(main, 1);
        Host.idleUntil("the featured post", () -> featured.shares.size() == 1);
        assertEquals("post 5", featured.shares.get(0).getShareContent());
        ShareListFragment topic = Feeds.feed(main, 3);
        Host.idleUntil("the topic posts", () -> topic.shares.size() == 3);
        assertEquals("post 30 #hills#", topic.shares.get(0).getShareContent());

        ShareListFragment fresh = Feeds.feed(main, 2);
        Host.idleUntil("the first page", () -> fresh.shares.size() == 30);
        assertEquals("post 31", fresh.shares.get(0).getShareContent());
        state.addShare("reader", "post 32");
        Feeds.pull(fresh.pullRefreshList, -400);
        Host.idleUntil("the next page", () -> fresh.shares.size() == 31);
        assertEquals("post 1", fresh.shares.get(30).getShareContent());
        Feeds.pull(fresh.pullRefreshList, 400);
        Host.idleUntil("the refreshed page", () -> "post 32".equals(fresh.shares.get(0).getShareContent()));

        Host.server().stop();
        try {
            ShareListFragment cached = Feeds.feed(Host.start(), 2);
            assertEquals("post 32", cached.shares.get(0).getShareContent());
            assertTrue(cached.shares.size() == 30);
        } finally {
            Host.restart();
        }
    }
}
