package com.bralatix.club;

import android.view.View;

import org.json.JSONObject;

/**
 * The member page answer goes to showMembers; either way the pull-to-refresh ends.
 */
final class LoadMembersResponseListener extends com.a.a.a.g {
	private ClubMemberActivity activity;

	LoadMembersResponseListener(ClubMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		activity.showMembers(response);
	}

	@Override
	public final void a() {
		activity.progressLayout.setVisibility(View.GONE);
		activity.memberListView.p();
	}
}
