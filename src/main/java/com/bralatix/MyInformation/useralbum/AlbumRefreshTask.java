/*
 * Waits one second off the main thread, then calls loadAlbum from onPostExecute, which AsyncTask
 * runs on the UI thread, to reload the profile and first page.
 */
package com.bralatix.MyInformation.useralbum;

import android.os.AsyncTask;

/**
 * 相册刷新任务：等一秒后重新加载第一页。
 */
final class AlbumRefreshTask extends AsyncTask {
    private AlbumActivity albumActivity;

    private AlbumRefreshTask(AlbumActivity activity) {
        albumActivity = activity;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    AlbumRefreshTask(AlbumActivity activity, byte paramByte) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            // An interrupt ends the wait early, and the reload still follows.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return "";
    }

    @Override
    protected final void onPostExecute(Object result) {
        albumActivity.loadAlbum();
        super.onPostExecute(result);
    }
}
