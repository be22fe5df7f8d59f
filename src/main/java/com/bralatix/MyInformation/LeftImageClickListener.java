/*
 * On tap, turns the stored image path into a key and passes it, with the row position, to d.a.
 * Used for single images on the user side of the list.
 */
package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.util.CommonUtils;
import com.handmark.pulltorefresh.library.d;

final class LeftImageClickListener implements View.OnClickListener {
	private NoteDialogueAdapter adapter;

	private String path;

	private int position;

	LeftImageClickListener(final NoteDialogueAdapter adapter, final String path, final int position) {
		this.adapter = adapter;
		this.path = path;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		String leftPath = path;

		if (path.contains("file://")) {
			leftPath = path.replace("file://", "");
		} else {
			leftPath = CommonUtils.stripSizeFromFileName(path);
		}

		leftPath += ".thisismyinmotionhead";

		d.a(adapter.activity, position, new String[] { leftPath });
	}
}
