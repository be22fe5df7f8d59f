/*
 * Opens UserInfoActivity for the album's user with id, name and avatar extras, and waits for a
 * result. Nothing happens when d.a returns true for the user name.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class UserInfoClickListener implements android.view.View.OnClickListener {
	private AlbumAdapter owner;

	UserInfoClickListener(AlbumAdapter ownerParam) {
		this.owner = ownerParam;
	}

	@Override
	public final void onClick(View v) {
		if (!com.handmark.pulltorefresh.library.d
				.a(this.owner.userInfo.getUserName())) {
			Intent intent = new Intent(this.owner.activity, UserInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userId", this.owner.userInfo.getUserId());
			bundle.putString("userName", this.owner.userInfo.getUserName());
			bundle.putString("avatar",
					this.owner.userInfo.getAvatar());
			intent.putExtras(bundle);
			// Request code 1 separates this result from the comment screen's 177 in the activity's
			// result handler.
			this.owner.activity.startActivityForResult(intent, 1);
		}
	}
}
