/*
 * On click, asks the adapter to send a praise request for this share's article id with flag 0,
 * passing the ShareData along.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;

import com.bralatix.javaBean.Share.ShareData;

final class ShareLikeClickListenerAlt implements View.OnClickListener {
	private AlbumAdapter owner;
	private ShareData shareData;

	ShareLikeClickListenerAlt(AlbumAdapter ownerParam,
			ShareData shareDataParam) {
		this.owner = ownerParam;
		this.shareData = shareDataParam;
	}

	@Override
	public final void onClick(View v) {
		String shareArticleId = this.shareData.getShareArticleId();
		// Same call as ShareLikeClickListener and ShareThumbClickListener;
		// ShareCancelLikeClickListener differs only by passing 1.
		this.owner.sendPraise(shareArticleId, this.shareData, 0);
	}
}
