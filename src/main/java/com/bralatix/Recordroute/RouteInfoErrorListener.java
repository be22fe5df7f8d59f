/*
 * Error callback for the route-info request: it only hides the progress layout, with no message or
 * retry.
 */
package com.bralatix.Recordroute;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RouteInfoErrorListener implements Response.ErrorListener {
	private RecordResultActivity activity;

	RouteInfoErrorListener(RecordResultActivity recordResultActivity) {
		activity = recordResultActivity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
	}
}
