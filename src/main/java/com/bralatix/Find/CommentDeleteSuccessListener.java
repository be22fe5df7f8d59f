/*
 * Handles the reply to a comment delete. The overlay is hidden on both outcomes; a success code
 * removes the entry at the stored position and refreshes the adapter, while any other code shows
 * the server message.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.util.AppConfig;

/**
 * A deleted comment leaves the list at its row.
 */
final class CommentDeleteSuccessListener implements Response.Listener<ResponseBean> {
	private EventsDetailActivity activity;
	private int position;

	CommentDeleteSuccessListener(EventsDetailActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public final void onResponse(ResponseBean response) {
		activity.progressLayout.setVisibility(View.GONE);
		if (AppConfig.SUCCESS_CODE.equals(response.getCode())) {
			// Removal uses the index captured at bind time, so activity.comments must still have
			// the same order when this reply arrives.
			activity.comments.remove(position);
			activity.commentAdapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
