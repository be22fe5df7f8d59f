/*
 * Handles a failed delete request sent by RecordListHandler. It hides the activity's progress
 * overlay and shows a short request-failed toast, and the route stays in the list.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rocomo.R;

final class DeleteRouteErrorListener implements Response.ErrorListener {
	private RecordListActivity activity;
	DeleteRouteErrorListener(RecordListActivity a) {
		activity = a;
	}
	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.src_requestfail, Toast.LENGTH_SHORT)
				.show();
	}
}
