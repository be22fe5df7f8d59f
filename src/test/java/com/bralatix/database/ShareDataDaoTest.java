/*
 * Exercises ShareDataDao's share table under Robolectric. The tests insert items and expect keys
 * 1, 2, 3… in insert order. They then check grouping, deletion by flag, update by key and the last
 * id. The item helper derives path, URL and file name from one name, so assertItem can check a
 * whole row from that name, its key, flag, title and status.
 */
package com.bralatix.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bralatix.Share.BackStageShare.ShareItem;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareDataDaoTest {

    private ShareDataDao dao;

    @Before
    public void createTable() {
        dao = ShareDataDao.getInstance(RuntimeEnvironment.getApplication());
        dao.createTable();
    }

    private static ShareItem item(int flag, String name) {
        ShareItem item = new ShareItem();
        item.setFlag(flag);
        item.setTitle(name);
        item.setPath("path" + name);
        item.setRemoteUrl("url" + name);
        item.setAttachmentName("file" + name);
        item.setStatus(1);
        item.setMediaType(2);
        item.setArticleType(3);
        return item;
    }

    /**
     * The name is separate from the title because an update changes the path, URL and file name
     * but keeps the stored title.
     */
    private static void assertItem(ShareItem item, int key, int flag, String title, String name, int status) {
        assertEquals(key, item.getKey());
        assertEquals(flag, item.getFlag());
        assertEquals(title, item.getTitle());
        assertEquals("path" + name, item.getPath());
        assertEquals("url" + name, item.getRemoteUrl());
        assertEquals("file" + name, item.getAttachmentName());
        assertEquals(status, item.getStatus());
        assertEquals(2, item.getMediaType());
        assertEquals(3, item.getArticleType());
    }

    @Test
    public void aGroupIsTheLeadingRunOfRowsWithTheFirstRowsFlag() {
        // On an empty table the last id is 0 and the group is empty.
        assertEquals(0, dao.getLastId());
        assertTrue(dao.loadShareGroup().isEmpty());
        dao.insertShare(item(5, "a"));
        dao.insertShare(item(5, "b"));
        dao.insertShare(item(7, "c"));
        // This row has flag 5 again but is left out of the group, because row "c" with flag 7 ends
        // the leading run.
        dao.insertShare(item(5, "d"));
        assertEquals(4, dao.getLastId());
        List<ShareItem> group = dao.loadShareGroup();
        assertEquals(2, group.size());
        assertItem(group.get(0), 1, 5, "a", "a", 1);
        assertItem(group.get(1), 2, 5, "b", "b", 1);

        // Removes rows 1, 2 and 4, so "c" leads and forms the group alone. The last id falls from
        // 4 to 3, following the rows still present.
        dao.deleteByFlag(5);
        group = dao.loadShareGroup();
        assertEquals(1, group.size());
        assertItem(group.get(0), 3, 7, "c", "c", 1);
        assertEquals(3, dao.getLastId());
    }

    @Test
    public void updateRewritesTheRowWithTheKeyExceptItsTitle() {
        dao.insertShare(item(5, "a"));
        dao.insertShare(item(5, "b"));
        ShareItem changed = item(6, "z");
        // Key 1 picks the row to rewrite. Flag 6, status 9 and the "z" fields replace row "a"'s
        // values, but the title stays "a".
        changed.setKey(1);
        changed.setStatus(9);
        dao.updateShare(changed);
        List<ShareItem> all = dao.loadAllShares();
        assertItem(all.get(0), 1, 6, "a", "z", 9);
        assertItem(all.get(1), 2, 5, "b", "b", 1);
    }
}
