/*
 * When an event-list request fails, hides the activity's progress overlay and shows a short
 * network-failure toast; the list and map pages keep whatever events they already had.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rocomo.R;

final class GoogleTaskListErrorListener implements Response.ErrorListener {
	private EventsListGoogleFragmentActivity activity;

	GoogleTaskListErrorListener(EventsListGoogleFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
}
