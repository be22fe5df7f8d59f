/*
 * Waits about one second on a background thread, then on the main thread re-requests the ranking
 * list, choosing requestWeekRankList when AppConfig.isWeekRank is set and requestRankList
 * otherwise, and finally calls listView.p().
 */
package com.bralatix.MyInformation.useralbum;

import android.os.AsyncTask;

import com.bralatix.util.AppConfig;

/**
 * 刷新任务
 *
 */
final class RefreshTask extends AsyncTask {
    private RankFragment albumFragment;

    RefreshTask(RankFragment rankFragment) {
        albumFragment = rankFragment;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return delayAndGetMessage();
    }

    @Override
    protected final void onPostExecute(Object result) {
        String result2 = (String) result;
        if (!AppConfig.isWeekRank) {
            albumFragment.requestRankList();
        } else {
            albumFragment.requestWeekRankList();
        }
        albumFragment.listView.p();
        super.onPostExecute(result2);
    }

    private static String delayAndGetMessage() {
        try {
            // An interrupt only shortens the wait; the refresh still runs.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        return "Added after refresh...I add";
    }

}
