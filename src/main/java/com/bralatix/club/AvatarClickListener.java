/*
 * Opens AlbumActivity for the author of one chat message when the avatar is tapped. The author's
 * id, name and avatar go in the extras bundle.
 */
package com.bralatix.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.ble.dao.ClubMessage;

final class AvatarClickListener implements View.OnClickListener {
	private ClubMessageAdapter adapter;
	private ClubMessage message;

	AvatarClickListener(ClubMessageAdapter adapter, ClubMessage message) {
		this.adapter = adapter;
		this.message = message;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(adapter.activity,
				AlbumActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userId", message.getUserId());
		bundle.putString("userName", message.getUserName());
		bundle.putString("avatar", message.getAvatar());
		intent.putExtras(bundle);
		// The adapter's activity is used both as the intent's context and to start it, since the
		// listener keeps no context of its own.
		adapter.activity.startActivity(intent);
	}
}
