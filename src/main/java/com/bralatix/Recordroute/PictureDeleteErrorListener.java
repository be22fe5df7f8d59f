/*
 * Handles a failed picture-delete request on the route finish detail screen by hiding the progress
 * overlay and showing a request-failed toast. The picture stays listed because picList and the
 * adapter are not touched.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rocomo.R;

final class PictureDeleteErrorListener implements Response.ErrorListener {
	private RouteFinishDetailActivity activity;
	
	PictureDeleteErrorListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {

		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
	}
}
