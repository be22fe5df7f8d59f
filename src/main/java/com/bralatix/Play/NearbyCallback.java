/*
 * Passes the nearby-riders JSON reply to NearbySCVfriendActivity.handleNearbyResponse, and its
 * no-argument override hides the activity's progress layout.
 */
package com.bralatix.Play;

import android.view.View;

import org.json.JSONObject;

/**
 * Handles the reply to the nearby riders request.
 */
final class NearbyCallback extends com.a.a.a.g {
	private NearbySCVfriendActivity activity;

	NearbyCallback(NearbySCVfriendActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		activity.handleNearbyResponse(response);
	}

	@Override
	public final void a() {
		activity.progressLayout.setVisibility(View.GONE);
	}
}
