/*
 * Hands the next-page reply to TopicActivity.handleNextPageResponse, shows the same list-load
 * failure toast on a Throwable, and from the no-argument override calls p() on listView.
 */
package com.bralatix.Share;

import android.widget.Toast;

import com.a.a.a.g;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 话题页下一页的回应
 */
final class LoadNextPageCallback extends g {
	private TopicActivity activity;

	LoadNextPageCallback(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		activity.handleNextPageResponse(response);
	}

	@Override
	public final void a(Throwable error) {
		Toast.makeText(activity, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a() {
		activity.listView.p();
	}
}
