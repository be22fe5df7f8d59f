/*
 * Opens the album screen for the author of one share when its view is clicked. It copies the
 * author's id, name, avatar and user type from the share into the intent extras, and uses the
 * adapter's activity both to build the intent and to start it.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.javaBean.Share.ShareData;

final class AlbumOpenClickListener implements View.OnClickListener
{
	private ShareAdapter adapter;
	private ShareData share;

	AlbumOpenClickListener(ShareAdapter adapter, ShareData share)
	{
		this.adapter = adapter;
		this.share = share;
	}

	public final void onClick(View v)
	{
		Intent intent = new Intent(this.adapter.activity, AlbumActivity.class);
		Bundle bundle = new Bundle();
		
		bundle.putString("userId", this.share.getUserId());
		bundle.putString("userName", this.share.getUserName());
		bundle.putString("avatar", this.share.getAvatar());
		bundle.putInt("userType", this.share.getUserType());
		
		intent.putExtras(bundle);
		this.adapter.activity.startActivity(intent);
	}
}
