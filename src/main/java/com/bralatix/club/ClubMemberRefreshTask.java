package com.bralatix.club;

import android.os.AsyncTask;

/**
 * Pull down on the members: loads the first page again.
 */
final class ClubMemberRefreshTask extends AsyncTask<Object, Integer, Object> {
	private ClubMemberActivity activity;

	ClubMemberRefreshTask(ClubMemberActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.loadMembers();
	}
}
