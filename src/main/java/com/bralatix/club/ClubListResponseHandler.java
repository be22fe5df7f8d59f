package com.bralatix.club;

import org.json.JSONObject;

/**
 * The club list answer goes to handleClubList; either way the pull-to-refresh ends.
 */
final class ClubListResponseHandler extends com.a.a.a.g {
	private ClubActivity activity;

	ClubListResponseHandler(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		activity.handleClubList(response);
	}

	@Override
	public final void a() {
		activity.refreshList.p();
	}
}
