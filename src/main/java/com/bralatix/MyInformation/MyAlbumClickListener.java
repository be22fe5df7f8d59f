/*
 * Opens AlbumActivity when the own-side head is tapped. It passes an empty "userId" extra, while
 * UserAlbumClickListener passes the activity's userId, name, avatar and type.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.useralbum.AlbumActivity;

final class MyAlbumClickListener implements View.OnClickListener {
	/**
	 * 父Adapter
	 */
	private NoteDialogueAdapter adapter;

	/**
	 * C'tor
	 * 
	 * @param adapter 父Adapter
	 */
	MyAlbumClickListener(final NoteDialogueAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(adapter.activity, AlbumActivity.class);
		intent.putExtra("userId", "");
		adapter.activity.startActivity(intent);
	}
}
