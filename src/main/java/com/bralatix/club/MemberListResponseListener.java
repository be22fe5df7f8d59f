/*
 * Passes the member-list reply unchanged to ClubMemberListActivity.showMembers, which does the
 * parsing, and hides the activity's progress layout in its no-argument override.
 */
package com.bralatix.club;

import android.view.View;

import org.json.JSONObject;

/**
 * All the club's members go to showMembers.
 */
final class MemberListResponseListener extends com.a.a.a.g {
	private ClubMemberListActivity activity;

	MemberListResponseListener(ClubMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		activity.showMembers(response);
	}

	@Override
	public final void a() {
		activity.progressLayout.setVisibility(View.GONE);
	}
}
