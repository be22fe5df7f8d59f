/*
 * On tap, turns the stored image path into a key and passes it, with the row position, to d.a;
 * used for single images on the own side.
 */
package com.bralatix.MyInformation;

import android.view.View;

import com.bralatix.util.CommonUtils;
import com.handmark.pulltorefresh.library.d;

final class RightImageClickListener implements View.OnClickListener {
	private NoteDialogueAdapter adapter;

	private String path;

	private int position;

	RightImageClickListener(final NoteDialogueAdapter adapter, final String path, final int position) {
		this.adapter = adapter;
		this.path = path;
		this.position = position;
	}

	@Override
	public final void onClick(final View v) {
		String rightPath = path;

		if (path.contains("file://")) {
			rightPath = path.replace("file://", "");
		} else {
			rightPath = CommonUtils.stripSizeFromFileName(path);
		}

		rightPath += ".thisismyinmotionhead";

		d.a(adapter.activity, position, new String[] { rightPath });
	}
}
