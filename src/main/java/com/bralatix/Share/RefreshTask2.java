/*
 * Sleeps about one second in the background, then on the main thread asks for the first page of
 * the fragment's listType as it is at that moment. If the fragment has lost its activity by then,
 * nothing is requested.
 */
package com.bralatix.Share;

import android.os.AsyncTask;

/**
 * 等待约一秒后请求列表第一页
 */
final class RefreshTask2 extends AsyncTask<Void, Void, String> {
	private ShareListFragment fragment;

	RefreshTask2(ShareListFragment fragment) {
		this.fragment = fragment;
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
		if (fragment.getActivity() != null)
			ShareListFragment.requestList(fragment, fragment.listType);
	}
}
