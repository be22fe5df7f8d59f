/*
 * Starts a new AlbumRefreshTask from a() and a new AlbumLoadMoreTask from b(), each bound to the
 * AlbumActivity given at construction.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m_2;

/**
 * 刷新监听
 *
 */
final class AlbumRefreshListener implements m_2<ListView> {
    private AlbumActivity albumActivity;

    AlbumRefreshListener(AlbumActivity activity) {
        albumActivity = activity;
    }

    @Override
    public final void a() {
        // A fresh task is created on each call because an AsyncTask instance can be executed only
        // once.
        AlbumRefreshTask task = new AlbumRefreshTask(albumActivity, (byte) 0);
        task.execute();
    }

    @Override
    public final void b() {
        AlbumLoadMoreTask task = new AlbumLoadMoreTask(albumActivity, (byte) 0);
        task.execute();
    }
}
