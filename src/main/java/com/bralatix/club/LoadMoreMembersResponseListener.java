package com.bralatix.club;

import android.view.View;

import org.json.JSONObject;

/**
 * The member page answer goes to appendMembers; either way the pull-to-refresh ends.
 */
final class LoadMoreMembersResponseListener extends com.a.a.a.g {
	private ClubMemberActivity activity;

	LoadMoreMembersResponseListener(ClubMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		activity.appendMembers(response);
	}

	@Override
	public final void a() {
		activity.progressLayout.setVisibility(View.GONE);
		activity.memberListView.p();
	}
}
