/*
 * Sends a like for the clicked share through the adapter's sendShareAction with action 1, the
 * value LikeResponseHandler treats as a like.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.javaBean.Share.ShareData;

final class ShareLikeClickListener implements View.OnClickListener
{
	private ShareListAdapter adapter = null;
	private ShareData shareData = null;
	
	ShareLikeClickListener(ShareListAdapter adapter, ShareData data)
	{
		this.adapter = adapter;
		this.shareData = data;
	}
	
	@Override
	public void onClick(View v)
	{
		String shareArticleId = shareData.getShareArticleId();
		
		adapter.sendShareAction(shareArticleId, shareData, 1);
	}
}
