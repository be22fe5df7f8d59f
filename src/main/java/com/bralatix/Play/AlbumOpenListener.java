/*
 * Click handler that opens AlbumActivity for one user. The user id, name and avatar are fixed when
 * the listener is built and passed as the Bundle extras "userId", "userName" and "avatar".
 */
package com.bralatix.Play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class AlbumOpenListener implements View.OnClickListener {
	private NearbyActivity activity;
	private String userId;
	private String userName;
	private String avatar;
	
	AlbumOpenListener(NearbyActivity activity, String userId, String userName, String avatar)
	{
		this.activity = activity;
		this.userId = userId;
		this.userName = userName;
		this.avatar = avatar;
	}
	
	/**
	 * Each click builds a new Intent and Bundle, so one listener can open the album any number of
	 * times with the same extras.
	 */
	public final void onClick(View v) {
		Intent intent = new Intent(activity, AlbumActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", userId);
		bundle.putString("userName", userName);
		bundle.putString("avatar", avatar);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
