/*
 * Opens CommentListActivity for one share when clicked. It copies the share's id, author, text,
 * avatar, attachments, time, counts, like state and display flags into extras with its list
 * position, and starts the activity for a result.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.Share.comment.CommentListActivity;
import com.bralatix.javaBean.Share.ShareData;

final class ShareCommentClickListener implements View.OnClickListener
{
	private ShareListAdapter adapter = null;
	private ShareData shareData = null;
	private int position = 0;
	
	ShareCommentClickListener(ShareListAdapter adapter, ShareData shareData, int position)
	{
		this.adapter = adapter;
		this.shareData = shareData;
		this.position = position;
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(adapter.activity,CommentListActivity.class);
		Bundle bundle = new Bundle();
		
		bundle.putString("shareArticleId", shareData.getShareArticleId());
		bundle.putString("userName", shareData.getUserName());
		bundle.putString("userId", shareData.getUserId());
		
		bundle.putInt("likenum", shareData.getLikeCount());
		// The row position travels with the request so that a returned result can say which row of
		// the list to update or remove.
		bundle.putInt("position", position);
		
		bundle.putString("shareContent", shareData.getShareContent());
		
		bundle.putString("avatar", shareData.getAvatar());
		
		bundle.putInt("type",2);
		
		bundle.putInt("isLiked", shareData.getIsLiked());
		
		bundle.putParcelableArrayList("attachmentList",
				shareData.getAttachmentList());
		bundle.putString("createTime", shareData.getCreateTime());
		
		bundle.putInt("commentnum", shareData.getCommentCount());
		
		bundle.putInt("userType", shareData.getUserType());
		
		bundle.putString("userNameColor",shareData.getUserNameColor());
		bundle.putInt("isCrown", shareData.getIsCrown());
		intent.putExtras(bundle);
		// Request code 177 is the value ShareListFragment.onActivityResult checks before it reads
		// position, comnum, likenum and isLiked back.
		adapter.activity.startActivityForResult(intent, 177);
	}

}
