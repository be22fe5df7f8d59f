/*
 * Removes the like on click by calling the adapter's sendShareAction with action 0, which
 * LikeResponseCallback handles by clearing the flag and lowering the count by one.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.javaBean.Share.ShareData;

final class UnlikeClickListener implements View.OnClickListener
{
	private ShareAdapter adapter;
	private ShareData share;

	UnlikeClickListener(ShareAdapter adapter, ShareData share)
	{
		this.adapter = adapter;
		this.share = share;
	}

	public final void onClick(View v)
	{
		String shareArticleId = this.share.getShareArticleId();
		this.adapter.sendShareAction(shareArticleId, this.share, 0);
	}
}
