package com.bralatix.MyInformation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A message tag "thumb|video": a tap on the thumbnail plays the video in the system player.
 */
final class LeftSplitImageClickListener implements View.OnClickListener {
	private NoteDialogueAdapter adapter;

	private String videoUrl;

	LeftSplitImageClickListener(final NoteDialogueAdapter adapter, final String videoUrl) {
		this.adapter = adapter;
		this.videoUrl = videoUrl;
	}

	@Override
	public final void onClick(final View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(videoUrl), "video/*");
		adapter.activity.startActivity(intent);
	}
}
