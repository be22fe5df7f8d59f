/*
 * Waits one second off the main thread, then calls loadMoreShares from onPostExecute, which
 * AsyncTask runs on the UI thread.
 */
package com.bralatix.MyInformation.useralbum;

import android.os.AsyncTask;

/**
 * 相册加载更多任务：等一秒后加载下一页。
 */
final class AlbumLoadMoreTask extends AsyncTask {
    private AlbumActivity albumActivity;

    private AlbumLoadMoreTask(AlbumActivity activity) {
        albumActivity = activity;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    AlbumLoadMoreTask(AlbumActivity activity, byte paramByte) {
        this(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            // An interrupt ends the wait early, and the next-page load still follows.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return "";
    }

    @Override
    protected final void onPostExecute(Object result) {
        albumActivity.loadMoreShares();
        super.onPostExecute(result);
    }
}
