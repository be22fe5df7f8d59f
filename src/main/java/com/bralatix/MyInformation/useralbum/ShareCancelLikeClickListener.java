/*
 * On click, asks the adapter to send a praise request for this share's article id with flag 1,
 * passing the ShareData along.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;

import com.bralatix.javaBean.Share.ShareData;

final class ShareCancelLikeClickListener implements View.OnClickListener {
	private AlbumAdapter owner;
	private ShareData shareData;

	ShareCancelLikeClickListener(AlbumAdapter ownerParam,
			ShareData shareDataParam) {
		this.owner = ownerParam;
		this.shareData = shareDataParam;
	}

	@Override
	public final void onClick(View v) {
		String shareArticleId = this.shareData.getShareArticleId();
		// ShareLikeClickListener, ShareLikeClickListenerAlt and ShareThumbClickListener pass 0
		// here; this listener alone passes 1.
		this.owner.sendPraise(shareArticleId, this.shareData, 1);
	}
}
