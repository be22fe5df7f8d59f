/*
 * Turns a tap on a comment into a reply target. It stores that comment's user id and name on the
 * activity, puts the reply string and the name into the box's hint, and focuses the box; the
 * target stays set until a send succeeds.
 */
package com.bralatix.Find;

import android.view.View;

import com.bralatix.javaBean.Task.TaskDetail.CommentData;
import com.rocomo.R;

/**
 * Tapping a comment makes the next comment a reply to its writer.
 */
final class CommentReplyClickListener implements View.OnClickListener {
	private EventsDetailActivity activity;
	private CommentData comment;

	CommentReplyClickListener(EventsDetailActivity activity, CommentData comment) {
		this.activity = activity;
		this.comment = comment;
	}

	@Override
	public final void onClick(View v) {
		activity.replyToUserId = comment.getUserId();
		activity.replyToName = comment.getUserName();
		activity.commentEditText.setHint(activity.getString(R.string.events_comment_reply) + comment.getUserName());
		activity.commentEditText.requestFocus();
	}
}
