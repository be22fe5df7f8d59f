/*
 * Sleeps about one second in the background, then calls TopicActivity.loadTopicList on the main
 * thread; an interrupted sleep only shortens the wait.
 */
package com.bralatix.Share;

import android.os.AsyncTask;

/**
 * 话题页：等待约一秒后请求列表第一页
 */
final class RefreshTask extends AsyncTask<Void, Void, String> {
	private TopicActivity activity;

	RefreshTask(TopicActivity activity, byte unused) {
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
		activity.loadTopicList();
	}
}
