/*
 * Runs when a like or unlike request fails. It hides the progress overlay that LikeClickListener
 * showed and shows a short request-failed toast, leaving the like button and the isLike flag
 * unchanged.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rocomo.R;

final class LikeErrorListener implements Response.ErrorListener {
	private RoutesDetailActivity activity;
	
	LikeErrorListener(RoutesDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {

		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
	}
}
