/*
 * Handles a tap on a chat image by deriving a path from the stored content and passing it, with
 * the row position, to a static helper.
 */
package com.bralatix.club;

import android.view.View;

import com.bralatix.util.CommonUtils;

final class ImageClickListener implements View.OnClickListener {
	private ClubMessageAdapter adapter;
	private String content;
	private int position;

	ImageClickListener(ClubMessageAdapter adapter, String content, int position) {
		this.adapter = adapter;
		this.content = content;
		this.position = position;
	}

	public void onClick(View arg0) {
		String msgPath = content
				.contains("file://") ? content
				.replace("file://", "") : CommonUtils
				.stripSizeFromFileName(content);

		// A fixed suffix is appended, and the result is wrapped in a one-element array.
		String[] paths = {msgPath + ".thisismyinmotionhead"};
		com.handmark.pulltorefresh.library.d.a(adapter.activity,
				position, paths);
	}
}
