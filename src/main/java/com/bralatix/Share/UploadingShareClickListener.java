/*
 * Click handler tied to one share; it tests the share's article id for the "-0000" marker that
 * other listeners here use for shares still uploading.
 */
package com.bralatix.Share;

import android.view.View;

import com.bralatix.javaBean.Share.ShareData;

final class UploadingShareClickListener implements View.OnClickListener
{
	private ShareData share;

	UploadingShareClickListener(ShareData share)
	{
		this.share = share;
	}

	public final void onClick(View v)
	{
		if (this.share.getShareArticleId().contains("-0000"))
		{
		}
	}
}
