/*
 * Starts a RefreshTask from a() and a LoadMoreTask from b() for the given RankFragment, creating a
 * new task on every call because an AsyncTask instance runs only once.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m_2;

/**
 * 刷新监听
 *
 */
final class ListRefreshListener implements m_2<ListView> {
    private RankFragment albumFragment;

    ListRefreshListener(RankFragment rankFragment) {
        albumFragment = rankFragment;
    }

    @Override
    public final void a() {
        RefreshTask task = new RefreshTask(albumFragment);
        task.execute();
    }

    @Override
    public final void b() {
        LoadMoreTask task = new LoadMoreTask(albumFragment);
        task.execute();
    }
}
