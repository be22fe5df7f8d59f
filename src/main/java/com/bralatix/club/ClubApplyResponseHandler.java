package com.bralatix.club;

import org.json.JSONObject;

/**
 * The applications to join my clubs go to handleApplyMembers.
 */
final class ClubApplyResponseHandler extends com.a.a.a.g {
	private ClubActivity activity;

	ClubApplyResponseHandler(ClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		activity.handleApplyMembers(response);
	}
}
