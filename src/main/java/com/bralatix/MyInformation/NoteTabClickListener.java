/*
 * Shared click listener for the note screen's comment tab, like tab and one-key-read text, telling
 * them apart by view identity. The tab branches set currentTab to 2 or 3, show that list and hide
 * the other, and swap the two label colors; the read branch sends a request for the current tab.
 */
package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.util.ClickGuard;

/**
 * tab切换的点击事件
 */
final class NoteTabClickListener implements View.OnClickListener{
	
	private NoteActivity activity;

	NoteTabClickListener(NoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(v == activity.commentButton){
			activity.currentTab = 2;
			activity.oneKeyReadTextView.setVisibility(View.VISIBLE);
			activity.commentListView.setVisibility(View.VISIBLE);
			activity.likeListView.setVisibility(View.GONE);
			activity.commentLayout.setVisibility(View.INVISIBLE);
			activity.likeLayout.setVisibility(View.INVISIBLE);
			activity.commentTextView.setTextColor(0xFFFA591E);
			activity.likeTextView.setTextColor(0xFF333333);
			// This branch only shows the empty view when there are no comments; it does not hide
			// it when comments exist.
			if(activity.comments.size() == 0){
				activity.noCommentLayout.setVisibility(View.VISIBLE);
			}
			activity.noLikeLayout.setVisibility(View.GONE);
		}else if(v == activity.likeButton){
			activity.currentTab = 3;
			activity.oneKeyReadTextView.setVisibility(View.VISIBLE);
			activity.commentListView.setVisibility(View.GONE);
			activity.likeListView.setVisibility(View.VISIBLE);
			activity.commentLayout.setVisibility(View.INVISIBLE);
			activity.likeLayout.setVisibility(View.INVISIBLE);
			activity.commentTextView.setTextColor(0xFF333333);
			activity.likeTextView.setTextColor(0xFFFA591E);
			if(activity.likes.size() == 0){
				activity.noLikeLayout.setVisibility(View.VISIBLE);
			}
			activity.noCommentLayout.setVisibility(View.GONE);
		}else if(v == activity.oneKeyReadTextView){
			// Fast repeat taps are dropped, and so are taps while currentTab is 1.
			if(ClickGuard.isFastClick())
				return;
			if(activity.currentTab == 1)
				return;
			NoteActivity.sendTypeRequest(activity,activity.currentTab);
		}
	}
}
