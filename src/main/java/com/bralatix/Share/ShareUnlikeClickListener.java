/*
 * Sends an unlike for the clicked share through the adapter's sendShareAction with action 0;
 * LikeResponseHandler treats any action other than 1 as an unlike.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.javaBean.Share.ShareData;

final class ShareUnlikeClickListener implements View.OnClickListener
{
	private ShareListAdapter adapter = null;
	private ShareData shareData = null;
	
	ShareUnlikeClickListener(ShareListAdapter adapter, ShareData data)
	{
		this.adapter = adapter;
		this.shareData = data;
	}
	
	@Override
	public void onClick(View v)
	{
		String shareArticleId = shareData.getShareArticleId();

		adapter.sendShareAction(shareArticleId, shareData, 0);
	}
}
