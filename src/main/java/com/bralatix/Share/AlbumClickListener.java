/*
 * Opens AlbumActivity for the author of one share when its view is clicked, passing that author's
 * userId, userName, avatar and userType as Intent extras.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.javaBean.Share.ShareData;

final class AlbumClickListener implements View.OnClickListener
{
	private ShareListAdapter adapter = null;
	private ShareData shareData = null;

	AlbumClickListener(ShareListAdapter adapter, ShareData shareData)
	{
		this.adapter = adapter;
		this.shareData = shareData;
	}
	
	@Override
	public void onClick(View v)
	{
		// The adapter's activity is both the Intent's context and the caller of startActivity, so
		// it must be non-null by the time a click arrives.
		Intent intent = new Intent(adapter.activity,AlbumActivity.class);
		Bundle bundle = new Bundle();	
		
		bundle.putString("userId", shareData.getUserId());
		bundle.putString("userName", shareData.getUserName());
		bundle.putString("avatar", shareData.getAvatar());
		bundle.putInt("userType", shareData.getUserType());
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
