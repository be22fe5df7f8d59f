/*
 * Volley error callback for the activity's requests: it hides the progress view and shows a
 * network failure toast, whatever the error was.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rocomo.R;

final class NetworkErrorListener implements Response.ErrorListener {
	private SearchDevicesActivity activity;

	NetworkErrorListener(SearchDevicesActivity paramSearchDevicesActivity) {
		activity = paramSearchDevicesActivity;
	}

	@Override
	public final void onErrorResponse(VolleyError paramVolleyError) {
		activity.progressLayout
				.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.network_connect_fail,Toast.LENGTH_SHORT).show();
	}
}
