/*
 * Plays the row's video in whichever app handles video, and does nothing when the URL is null or
 * empty.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 点击视频缩略图，用外部播放器播放
 */
final class SharePicClickListener implements View.OnClickListener {
	private ShareAdapter adapter;
	private String fileUrl;

	SharePicClickListener(ShareAdapter adapter, String fileUrl) {
		this.adapter = adapter;
		this.fileUrl = fileUrl;
	}

	@Override
	public final void onClick(View v) {
		if (fileUrl == null || fileUrl.equals(""))
			return;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(fileUrl), "video/*");
		try {
			adapter.activity.startActivity(intent);
		} catch (android.content.ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}
}
