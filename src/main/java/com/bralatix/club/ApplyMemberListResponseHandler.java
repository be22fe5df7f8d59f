/*
 * Passes the JSON of the reloaded application list to handleMemberList; the other callback hides
 * the progress layout and calls p on refreshList.
 */
package com.bralatix.club;

import android.view.View;

import org.json.JSONObject;

/**
 * The reloaded applications go to handleMemberList.
 */
final class ApplyMemberListResponseHandler extends com.a.a.a.g {
	private ClubApplyMemberActivity activity;

	ApplyMemberListResponseHandler(ClubApplyMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		activity.handleMemberList(response);
	}

	@Override
	public final void a() {
		activity.progressLayout.setVisibility(View.GONE);
		activity.refreshList.p();
	}
}
