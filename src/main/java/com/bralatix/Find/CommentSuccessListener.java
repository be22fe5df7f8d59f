/*
 * Ends a comment send. On both outcomes the overlay is hidden and the activity is made the comment
 * button's listener again. On success the box is emptied, the reply target cleared and the hint
 * reset, and then loadTaskDetail fetches the detail so the new comment shows. On failure the
 * server message is shown, and the text and target are kept for another try.
 */
package com.bralatix.Find;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

/**
 * A sent comment empties the box, drops the reply target and reloads the detail.
 */
final class CommentSuccessListener implements Response.Listener<ResponseBean> {
	private EventsDetailActivity activity;

	CommentSuccessListener(EventsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(ResponseBean response) {
		activity.progressLayout.setVisibility(View.GONE);
		activity.commentButton.setOnClickListener(activity);
		if (AppConfig.SUCCESS_CODE.equals(response.getCode())) {
			activity.commentEditText.setText("");
			activity.replyToUserId = null;
			activity.replyToName = null;
			activity.commentEditText.setHint(activity.getString(R.string.events_comment_comment));
			activity.loadTaskDetail();
		} else {
			Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
