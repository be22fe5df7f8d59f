/*
 * Removes the frame at the captured position and pulls selectedFrame back when it now points past
 * the end, then refreshes the adapter.
 */
package com.bralatix.MyCars;

import android.view.View;

/**
 * 帧删除按钮监听器
 * 
 */
final class FrameDeleteListener implements View.OnClickListener {

	private FrameAdapter adapter;

	private int position;

	FrameDeleteListener(FrameAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.frames.remove(position);
		// For example, with three frames and selectedFrame 2, deleting any frame leaves a size of
		// 2, so selectedFrame drops to 1. Deleting the only frame leaves -1.
		if (adapter.activity.selectedFrame >= adapter.activity.frames.size()) {
			adapter.activity.selectedFrame--;
		}
		adapter.notifyDataSetChanged();
	}

}
