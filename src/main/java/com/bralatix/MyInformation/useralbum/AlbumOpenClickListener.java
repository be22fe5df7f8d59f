/*
 * Opens AlbumActivity for the author of one share item when the view is clicked. The author's id,
 * name, avatar and user type from ShareData go in as extras. The adapter is held only to reach its
 * activity, which builds and launches the intent.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.javaBean.Share.ShareData;

final class AlbumOpenClickListener implements View.OnClickListener {
	private AlbumAdapter owner;
	private ShareData shareData;

	AlbumOpenClickListener(AlbumAdapter ownerParam, ShareData shareDataParam) {
		this.owner = ownerParam;
		this.shareData = shareDataParam;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent;
		Bundle bundle;
		intent = new Intent(this.owner.activity, AlbumActivity.class);
		bundle = new Bundle();
		bundle.putString("userId", this.shareData.getUserId());
		bundle.putString("userName", this.shareData.getUserName());
		bundle.putString("avatar", this.shareData.getAvatar());
		bundle.putInt("userType", this.shareData.getUserType());
		intent.putExtras(bundle);
		// Launched with startActivity, so no result comes back to the adapter's activity, unlike
		// the comment and user info screens.
		this.owner.activity.startActivity(intent);
	}
}
