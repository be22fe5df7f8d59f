/*
 * Handles a failed route-list sync in RecordListActivity. It hides the progress overlay and shows
 * the synchronization-failed toast, and the local list is left unchanged.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rocomo.R;

final class RouteListSyncErrorListener implements Response.ErrorListener {
	private RecordListActivity activity;
	RouteListSyncErrorListener(RecordListActivity a) {
		activity = a;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.record_list_synchronization_fail, Toast.LENGTH_SHORT).show();
	}
}
