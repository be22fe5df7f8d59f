/*
 * Waits about one second on a background thread, then calls TopicActivity.loadNextPage on the main
 * thread; an interrupt only cuts the wait short.
 */
package com.bralatix.Share;

import android.os.AsyncTask;

/**
 * 话题页：等待约一秒后请求下一页
 */
final class DelayedRefreshTask extends AsyncTask<Void, Void, String> {
	private TopicActivity activity;

	DelayedRefreshTask(TopicActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	protected final String doInBackground(Void... params) {
		try {
			Thread.sleep(1000L);
		} catch (InterruptedException e) {
		}
		return null;
	}

	@Override
	protected final void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.loadNextPage();
	}
}
