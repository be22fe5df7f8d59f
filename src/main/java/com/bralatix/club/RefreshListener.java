package com.bralatix.club;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A video message's thumbnail: plays the video.
 */
final class RefreshListener implements View.OnClickListener {
	private ClubMessageAdapter adapter;
	private String path;

	RefreshListener(ClubMessageAdapter adapter, String path) {
		this.adapter = adapter;
		this.path = path;
	}

	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Any installed player that accepts a video type may answer; path goes into Uri.parse
		// unchanged.
		intent.setDataAndType(Uri.parse(path), "video/*");
		adapter.activity.startActivity(intent);
	}
}
