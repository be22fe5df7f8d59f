/*
 * Handles taps on cells of the share screen's attachment grid by opening a list dialog. Its
 * choices depend on the tapped item's state and on whether pictures or a video are attached, and
 * the chosen index is handled by PickSourceClickListener or PicOptionClickListener.
 */
package com.bralatix.Share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;

import com.rocomo.R;


final class GridItemClickListener implements AdapterView.OnItemClickListener {
	final ShareActivity activity;

	GridItemClickListener(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String[] items2;
		// 已选择视频或图片时，不再提供添加视频
		if (!activity.isVideo && !activity.isPics) {
			items2 = new String[] { activity.getString(R.string.src_addalbum),
					activity.getString(R.string.src_addcamera),
					activity.getString(R.string.src_addvideo) };
		} else {
			items2 = new String[] { activity.getString(R.string.src_addalbum),
					activity.getString(R.string.src_addcamera) };

		}
		
		// State "0" marks the add slot, so tapping it opens the source picker; any other state is
		// an attached item.
		if (activity.picItems.get(position).get("state")
				.equals("0")) {
			
			Dialog dlg = new AlertDialog.Builder(new ContextThemeWrapper(activity,
					R.style.AlertDialogCustom)).setItems(items2,
					new PickSourceClickListener(this)).create();
			dlg.setCanceledOnTouchOutside(true);
			dlg.show();
		} else {
			final String[] items;
			// State "2" is a failed upload, so a third entry is added, which
			// PicOptionClickListener handles as index 2 (re-upload).
			if (activity.picItems.get(position).get("state")
					.equals("2")) {
				items = new String[] {
						activity.getString(R.string.src_look),
						activity.getString(R.string.src_del),
						activity.getString(R.string.src_uploadagain) };
			} else {
				items = new String[] {
						activity.getString(R.string.src_look),
						activity.getString(R.string.src_del) };
			}
			Dialog dlg = new AlertDialog.Builder(new ContextThemeWrapper(activity,
					R.style.AlertDialogCustom)).setItems(items,
					new PicOptionClickListener(this, position)).create();
			dlg.setCanceledOnTouchOutside(true);
			dlg.show();
		}
	}
}
