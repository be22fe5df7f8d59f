/*
 * Opens CommentListActivity for one share item and waits for a result. The item's article id,
 * author, text, attachments, creation time, like and comment counts and like state are copied from
 * ShareData into the extras. The adapter's activity both launches the screen and receives the
 * result under request code 177.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.Share.comment.CommentListActivity;
import com.bralatix.javaBean.Share.ShareData;

final class CommentOpenClickListener implements View.OnClickListener {
	private AlbumAdapter owner;
	private ShareData shareData;
	private int position;

	CommentOpenClickListener(AlbumAdapter ownerParam,
			ShareData shareDataParam, int positionParam) {
		this.owner = ownerParam;
		this.shareData = shareDataParam;
		// position is forwarded unchanged as the "position" extra.
		this.position = positionParam;
	}

	@Override
	public final void onClick(View v) {
		Intent intent;
		Bundle bundle;
		intent = new Intent(this.owner.activity, CommentListActivity.class);
		bundle = new Bundle();
		bundle.putString("shareArticleId", this.shareData.getShareArticleId());
		bundle.putString("userName", this.shareData.getUserName());
		bundle.putString("userId", this.shareData.getUserId());
		bundle.putInt("likenum", this.shareData.getLikeCount());
		bundle.putInt("position", this.position);
		bundle.putString("shareContent", this.shareData.getShareContent());
		bundle.putString("avatar", this.shareData.getAvatar());
		// This listener always sends type 2.
		bundle.putInt("type", 2);
		bundle.putInt("isLiked", this.shareData.getIsLiked());
		bundle.putParcelableArrayList("attachmentList",
				this.shareData.getAttachmentList());
		bundle.putString("createTime", this.shareData.getCreateTime());
		bundle.putInt("commentnum", this.shareData.getCommentCount());
		bundle.putInt("userType", this.shareData.getUserType());
		bundle.putString("userNameColor", this.shareData.getUserNameColor());
		bundle.putInt("isCrown", this.shareData.getIsCrown());
		intent.putExtras(bundle);
		// Request code 177 lets the activity's onActivityResult tell this launch apart from
		// UserInfoClickListener's request code 1.
		this.owner.activity.startActivityForResult(intent, 177);
	}
}
