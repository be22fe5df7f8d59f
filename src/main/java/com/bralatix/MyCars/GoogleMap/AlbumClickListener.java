/*
 * Opens the album screen for one user when a view is clicked, passing that user's id, name and
 * avatar as string extras under the keys userId, userName and avatar, and starts it from the
 * activity given at construction.
 */
package com.bralatix.MyCars.GoogleMap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class AlbumClickListener  implements View.OnClickListener {
	private NearbyActivityWithGoogle activity;
	private String userId, userName, avatar;
	AlbumClickListener(NearbyActivityWithGoogle activity, String userId, String userName, String avatar){
		this.activity = activity;
		this.userId = userId;
		this.userName = userName;
		this.avatar = avatar;
	}
	@Override
	public final void onClick(final View arg0) {
		Intent intent00 = new Intent(activity, AlbumActivity.class);
		Bundle bundle00 = new Bundle();
		bundle00.putString("userId", userId);
		bundle00.putString("userName", userName);
		bundle00.putString("avatar", avatar);
		intent00.putExtras(bundle00);
		activity.startActivity(intent00);
	}
}
