/*
 * Updates the note screen's comment and like sections. Message 1 refreshes the comment icon and
 * empty view, message 2 refreshes the like ones, and message 0 changes nothing.
 */
package com.bralatix.MyInformation;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class NoteHandler extends Handler {
	private NoteActivity activity;
	
	NoteHandler(NoteActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what==0) {
			
		} else if (msg.what==1) {
			// The comment icon follows commentsLoaded. The empty view shows only when the comment
			// list is empty and visible.
			if (activity.commentsLoaded) {
				activity.commentIcon.setVisibility(View.VISIBLE);
			} else {
				activity.commentIcon.setVisibility(View.GONE);
			}
			if (activity.comments.size()==0 && activity.commentListView.getVisibility()==View.VISIBLE) {
				activity.noCommentLayout.setVisibility(View.VISIBLE);
			} else {
				activity.noCommentLayout.setVisibility(View.GONE);
			}
		} else if (msg.what==2) {
			if (activity.likesLoaded) {
				activity.likeIcon.setVisibility(View.VISIBLE);
				activity.noLikeLayout.setVisibility(View.GONE);
			} else {
				activity.likeIcon.setVisibility(View.GONE);
				if (activity.likeListView.getVisibility()==View.VISIBLE) {
					activity.noLikeLayout.setVisibility(View.VISIBLE);
				}
			}
			// This last check sets noLikeLayout in every case: it is visible only when likes is
			// empty and the like list is showing.
			if (activity.likes.size()==0 && activity.likeListView.getVisibility()==View.VISIBLE) {
				activity.noLikeLayout.setVisibility(View.VISIBLE);
			} else {
				activity.noLikeLayout.setVisibility(View.GONE);
			}
		}
	}
}
