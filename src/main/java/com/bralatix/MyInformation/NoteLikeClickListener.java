/*
 * Opens the comment list screen for a tapped like, reading the item at the stored position when
 * clicked. It sends the same extras as NoteCommentClickListener plus islike set to 1, which is the
 * only difference between the two.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.Share.comment.CommentListActivity;
import com.rocomo.R;

final class NoteLikeClickListener implements View.OnClickListener{
	
	private NoteLikeAdapter adapter;
	private int position;
	
	NoteLikeClickListener(NoteLikeAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        intent.setClass(adapter.activity, CommentListActivity.class);
        // A missing shareArticleId or avatar leaves that extra out.
        if(adapter.activity.likes.get(position).shareArticleId != null){
            intent.putExtra("shareArticleId", adapter.activity.likes.get(position).shareArticleId);
        }
        if(adapter.activity.likes.get(position).avatar != null){
            intent.putExtra("avatar", adapter.activity.likes.get(position).avatar);
        }
        intent.putExtra("type", 3);
        intent.putExtra("islike", 1);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
}
