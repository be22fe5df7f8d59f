/*
 * Opens the album screen for the user who posted one share item. It runs when a text-and-grid
 * row's avatar is clicked, and passes that user's id, name, avatar and user type to the album
 * screen as extras.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.javaBean.Share.ShareData;

final class AlbumOpenClickListener2 implements View.OnClickListener{
	private ShareData shareData;
	private ShareAdapter adapter;

	AlbumOpenClickListener2(ShareAdapter adapter, ShareData shareData) {
		this.adapter = adapter;
		this.shareData = shareData;
	}

	@Override
	public void onClick(View v) {
		// 打开用户相册
		Intent toMyAlbum = new Intent(adapter.activity, AlbumActivity.class);
		// The values are read from the held share record at click time, not when the listener is
		// built.
		Bundle bundle = new Bundle();
		bundle.putString("userId", shareData.getUserId());
		bundle.putString("userName", shareData.getUserName());
		bundle.putString("avatar", shareData.getAvatar());
		bundle.putInt("userType", shareData.getUserType());
		toMyAlbum.putExtras(bundle);
		adapter.activity.startActivity(toMyAlbum);
	}
}
