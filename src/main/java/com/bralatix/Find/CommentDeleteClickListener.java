/*
 * Ties a delete tap to one comment row. The row position and comment id are stored when the row is
 * bound, and both are passed unchanged to EventsDetailActivity.deleteComment.
 */
package com.bralatix.Find;

import android.view.View;

final class CommentDeleteClickListener implements View.OnClickListener {
	private EventsDetailActivity activity;
	private int position;
	private String commentId;

	CommentDeleteClickListener(EventsDetailActivity activity, int position, String commentId) {
		this.activity = activity;
		this.position = position;
		this.commentId = commentId;
	}

	@Override
	public final void onClick(View v) {
		EventsDetailActivity.deleteComment(activity, position, commentId);
	}
}
