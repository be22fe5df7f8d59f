/*
 * Handles a click on a share item that sends type 1 to the comment screen. A share whose id still
 * has the "-0000" marker either reopens the adapter's share dialog, when it matches the adapter's
 * recorded failed article, or only shows a toast. Any other share opens CommentListActivity with
 * the share's text, author, counts, like state, attachments and list position, started for a
 * result under request code 177.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bralatix.Share.comment.CommentListActivity;
import com.bralatix.javaBean.Share.ShareData;
import com.rocomo.R;

final class CommentListTypeOneClickListener implements View.OnClickListener
{
	private ShareAdapter adapter;
	private ShareData share;
	private int position;
	private String shareId;

	CommentListTypeOneClickListener(ShareAdapter adapter, String shareId, ShareData share, int position)
	{
		this.adapter = adapter;
		this.shareId = shareId;
		this.share = share;
		this.position = position;
	}

	public final void onClick(View v)
	{
		// a "-0000" suffix marks a share that is still being uploaded
		if (this.shareId.contains("-0000"))
		{
			// Removing the marker leaves the numeric id, for example "42-0000" becomes 42, which
			// is compared with failedArticleId; a remainder that is not an integer makes parseInt
			// throw NumberFormatException.
			if (Integer.parseInt(this.shareId.replace("-0000", "")) == this.adapter.failedArticleId)
			{
				this.adapter.showShareDialog(this.adapter.keyword, this.adapter.failedArticleId);
			}
			else
			{
				Toast.makeText(this.adapter.activity, this.adapter.activity.getString(R.string.thisshareisuploading), 2000).show();
			}
		}
		else
		{
			Intent intent = new Intent(this.adapter.activity, CommentListActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("shareArticleId", this.share.getShareArticleId());
			bundle.putString("userName", this.share.getUserName());
			bundle.putInt("likenum", this.share.getLikeCount());
			bundle.putInt("position", this.position);
			bundle.putString("userId", this.share.getUserId());
			bundle.putString("shareContent", this.share.getShareContent());
			bundle.putString("avatar", this.share.getAvatar());
			bundle.putInt("type", 1);
			bundle.putInt("isLiked", this.share.getIsLiked());
			bundle.putParcelableArrayList("attachmentList", this.share.getAttachmentList());
			bundle.putString("createTime", this.share.getCreateTime());
			bundle.putInt("commentnum", this.share.getCommentCount());
			bundle.putInt("userType", this.share.getUserType());
			bundle.putString("userNameColor", this.share.getUserNameColor());
			bundle.putInt("isCrown", this.share.getIsCrown());
			
			intent.putExtras(bundle);
			
			// The result returns to the parent fragment of the adapter's click callback, not to
			// the adapter's activity; TopicActivity handles the same code 177 by reading
			// "position" back to find the item.
			this.adapter.clickCallback.getParentFragment().startActivityForResult(intent, 177);
		}
	}

}
