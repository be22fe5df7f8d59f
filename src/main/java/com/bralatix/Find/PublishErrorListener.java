/*
 * On a failed publish request, hides the activity's loading layout and shows a short
 * network-failure toast, leaving the activity open.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rocomo.R;

final class PublishErrorListener implements Response.ErrorListener {
	
	private PublishEventsActivity activity;

	PublishErrorListener(PublishEventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.loadingLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}

}
