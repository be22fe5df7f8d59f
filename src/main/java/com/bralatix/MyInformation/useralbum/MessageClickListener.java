/*
 * Opens messaging for the user shown in the album. Nothing happens when d.a returns true for that
 * user's name. Guests get the login prompt instead. When isSelf is set, NewNoteActivity opens with
 * no extras. Otherwise NoteDialogueActivity opens with the album user's id, avatar, name and type.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bralatix.MyInformation.NewNoteActivity;
import com.bralatix.MyInformation.NoteDialogueActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginHelper;

final class MessageClickListener implements View.OnClickListener {
	private AlbumAdapter owner;

	MessageClickListener(AlbumAdapter ownerParam) {
		this.owner = ownerParam;
	}

	@Override
	public final void onClick(View arg0) {
		// The name check runs first, so when d.a returns true even a guest sees no login prompt.
		if (!com.handmark.pulltorefresh.library.d.a(
						this.owner.userInfo.getUserName())) {
			if (!AppConfig.isGuest) {
				if (this.owner.isSelf) {
					Intent intent = new Intent(this.owner.activity,
							NewNoteActivity.class);
					this.owner.activity.startActivity(intent);
				} else {
					Intent intent = new Intent(this.owner.activity,
							NoteDialogueActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("fromUserId",
							this.owner.userInfo.getUserId());
					bundle.putString("fromAvatar",
							this.owner.userInfo.getAvatar());
					bundle.putString("fromUserName",
							this.owner.userInfo.getUserName());
					bundle.putInt("fromUserType",
							this.owner.userInfo.getUserType());
					intent.putExtras(bundle);
					this.owner.activity.startActivity(intent);
				}
			} else {
				LoginHelper.getInstance()
						.showLogin(this.owner.activity);
			}
		}
	}
}
