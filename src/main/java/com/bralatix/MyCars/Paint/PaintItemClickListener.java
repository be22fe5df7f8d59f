/*
 * Opens the replay screen for the drawing that was tapped.
 */
package com.bralatix.MyCars.Paint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点击一幅绘图：打开回放页（extra "paint" 为绘图指令）。
 */
final class PaintItemClickListener implements AdapterView.OnItemClickListener {
	private PaintListviewActivity activity;

	PaintItemClickListener(PaintListviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, PaintPlayActivity.class);
		// The position indexes activity.items directly, so it must match the adapter's order. Only
		// the point text is passed on, not the id or the name.
		intent.putExtra("paint", activity.items.get(position).drawCommand);
		activity.startActivity(intent);
	}
}
