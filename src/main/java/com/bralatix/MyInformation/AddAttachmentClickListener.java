/*
 * Opens a three-item chooser dialog on each click; the tapped index goes to an
 * AttachmentChoiceListener bound to the same activity, and the item list is rebuilt from string
 * resources every time.
 */
package com.bralatix.MyInformation;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.rocomo.R;

/**
 * 添加附件
 *
 */
final class AddAttachmentClickListener implements View.OnClickListener {
	/**
	 * 父Activity
	 */
	private NoteDialogueActivity activity;

	/**
	 * C'tor
	 * 
	 * @param activity 父Activity
	 */
	AddAttachmentClickListener(final NoteDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		// 选择列表
		final String[] items = new String[] { activity.getString(R.string.src_addalbum), activity.getString(R.string.src_addcamera), activity.getString(R.string.src_addvideo) };

		final Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom)).setItems(items, new AttachmentChoiceListener(activity)).create();
		// Tapping outside the list cancels the dialog, and the item listener is not called.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
}
