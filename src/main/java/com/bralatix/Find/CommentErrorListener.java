/*
 * When a comment request fails, hides the progress overlay, makes the activity the comment
 * button's click listener again so the user can retry, and shows a network-failure toast; the
 * typed text is left in place.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rocomo.R;

final class CommentErrorListener implements Response.ErrorListener {
	private EventsDetailActivity activity;

	CommentErrorListener(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.commentButton.setOnClickListener(activity);
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
}
