/*
 * Waits about one second on a background thread, then calls loadMoreRankList on the RankFragment
 * from the main thread in onPostExecute.
 */
package com.bralatix.MyInformation.useralbum;

import android.os.AsyncTask;

/**
 * 加载更多任务
 *
 */
final class LoadMoreTask extends AsyncTask {
    private RankFragment albumFragment;

    LoadMoreTask(RankFragment rankFragment) {
        albumFragment = rankFragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return delayAndGetMessage();
    }

    @Override
    protected final void onPostExecute(Object result) {
        String result2 = (String) result;
        albumFragment.loadMoreRankList();
        super.onPostExecute(result2);
    }

    private static String delayAndGetMessage() {
        // An interrupt only ends the sleep early; the task still reaches onPostExecute.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // The returned string is only cast and handed on to super.onPostExecute.
        return "Added after refresh...I add";
    }

}
