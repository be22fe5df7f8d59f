/*
 * AsyncTask whose background step does nothing; its only effect is calling
 * ClubMemberActivity.loadMoreMembers on the main thread once it finishes.
 */
package com.bralatix.club;

import android.os.AsyncTask;

/**
 * Pull up on the members: loads the next page.
 */
final class ClubMemberLoadMoreTask extends AsyncTask<Object, Integer, Object> {
	private ClubMemberActivity activity;

	ClubMemberLoadMoreTask(ClubMemberActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		ClubMemberActivity.loadMoreMembers(activity);
	}
}
