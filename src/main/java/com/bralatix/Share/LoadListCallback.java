/*
 * Hands the first-page reply to TopicActivity.handleFirstPageResponse, shows the list-load failure
 * toast from the Throwable override, and from the no-argument override calls p() on listView.
 */
package com.bralatix.Share;

import android.widget.Toast;

import com.a.a.a.g;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 话题页列表第一页的回应
 */
final class LoadListCallback extends g {
	private TopicActivity activity;

	LoadListCallback(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		activity.handleFirstPageResponse(response);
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
