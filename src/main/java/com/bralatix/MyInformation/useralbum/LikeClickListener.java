/*
 * Handles a tap on the like area of a text post that is already liked by passing the post's id to
 * AlbumAdapter.sendPraise.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;

import com.bralatix.javaBean.Share.ShareData;

final class LikeClickListener implements View.OnClickListener {
	private ShareData shareData;
	private AlbumAdapter adapter;

	LikeClickListener(AlbumAdapter adapter, ShareData shareData) {
		super();
		this.adapter = adapter;
		this.shareData = shareData;
	}

	@Override
	public void onClick(View v) {
		String shareArticleId = shareData.getShareArticleId();
		// Type 0 is not 1, so sendPraise posts this to UNLIKE_SHARE_URL.
		adapter.sendPraise(shareArticleId, shareData, 0);
	}
}
