/*
 * Opens AlbumActivity for the user-side head, passing the activity's userId, userName, avatar and
 * userType as extras; MyAlbumClickListener sends an empty userId instead.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class UserAlbumClickListener implements View.OnClickListener {
	private NoteDialogueAdapter adapter;

	UserAlbumClickListener(final NoteDialogueAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(adapter.activity, AlbumActivity.class);
		intent.putExtra("userId", adapter.activity.userId);
		intent.putExtra("userName", adapter.activity.userName);
		intent.putExtra("avatar", adapter.activity.avatar);
		intent.putExtra("userType", adapter.activity.userType);
		adapter.activity.startActivity(intent);
	}
}
