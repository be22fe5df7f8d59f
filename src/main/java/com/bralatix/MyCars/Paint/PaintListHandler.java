/*
 * Runs list view updates on the handler's thread, so the response code only fills items and leaves
 * every view change to this class. Only message 1 does anything here.
 */
package com.bralatix.MyCars.Paint;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 消息1：列表已载入，刷新列表，没有绘图时显示空提示。
 */
final class PaintListHandler extends Handler {
	private PaintListviewActivity activity;

	PaintListHandler(PaintListviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.listProgressLayout.setVisibility(View.GONE);
			activity.noPaintLayout.setVisibility(activity.items.isEmpty() ? View.VISIBLE : View.GONE);
			activity.adapter.notifyDataSetChanged();
		}
		super.handleMessage(msg);
	}
}
