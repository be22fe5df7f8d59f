/*
 * Generic failure handler for requests from the route finish detail screen. It hides the progress
 * overlay and shows a short request-failed toast, with no retry and no other state change.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rocomo.R;

final class RequestErrorListener implements Response.ErrorListener {
	private RouteFinishDetailActivity activity;
	
	RequestErrorListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {

		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
	}
}
