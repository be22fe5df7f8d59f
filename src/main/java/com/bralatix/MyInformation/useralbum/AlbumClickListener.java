/*
 * Opens AlbumActivity for a post's author, passing the user id, name, avatar URL and user type
 * from its ShareData as bundle extras; AlbumAdapter sets it on each text post's avatar.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.javaBean.Share.ShareData;

final class AlbumClickListener implements View.OnClickListener {
	private ShareData shareData;
	private AlbumAdapter adapter;

	AlbumClickListener(AlbumAdapter adapter, ShareData shareData) {
		super();
		this.adapter = adapter;
		this.shareData = shareData;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, AlbumActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", shareData.getUserId());
		bundle.putString("userName", shareData.getUserName());
		bundle.putString("avatar", shareData.getAvatar());
		bundle.putInt("userType", shareData.getUserType());
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
