/*
 * Handles a failed route upload started from RecordResultActivity. It hides the progress overlay
 * and shows the synchronization-failed toast, and leaves the activity open.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rocomo.R;

final class RouteFinishErrorListener implements Response.ErrorListener {
	private RecordResultActivity activity;
	RouteFinishErrorListener(RecordResultActivity a) {
		activity = a;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.record_list_synchronization_fail, Toast.LENGTH_SHORT).show();
	}
}
