package com.bralatix.Find;

import android.os.AsyncTask;

/**
 * Asks for the next page of search results once the pull-up has been let go.
 */
final class LoadMoreTask extends AsyncTask<Void, Void, Void> {
	private SearchResultFragment fragment;

	LoadMoreTask(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected final Void doInBackground(Void... params) {
		return null;
	}

	@Override
	protected final void onPostExecute(Void result) {
		fragment.loadMoreShareList();
	}
}
