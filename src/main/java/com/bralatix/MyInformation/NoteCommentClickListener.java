/*
 * Opens the comment list screen for a tapped comment, reading the item from the adapter's activity
 * at the stored position when the click happens, not when the row is built.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.Share.comment.CommentListActivity;
import com.rocomo.R;

final class NoteCommentClickListener implements View.OnClickListener{
	
	private NoteCommentAdapter adapter;
	private int position;
	
	NoteCommentClickListener(NoteCommentAdapter adapter,int position){
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        intent.setClass(adapter.activity, CommentListActivity.class);
        // A null shareArticleId or avatar simply leaves that extra out of the intent.
        if(adapter.activity.comments.get(position).shareArticleId != null){
            intent.putExtra("shareArticleId", adapter.activity.comments.get(position).shareArticleId);
        }
        if(adapter.activity.comments.get(position).avatar != null){
            intent.putExtra("avatar", adapter.activity.comments.get(position).avatar);
        }
        intent.putExtra("type", 3);
        adapter.activity.startActivity(intent);
        adapter.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
	}
}
