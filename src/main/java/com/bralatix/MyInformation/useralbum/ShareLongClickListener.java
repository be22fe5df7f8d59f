/*
 * On long press, shows a one-item themed dialog offering to copy the share's text.
 * CopyTextDialogListener performs the copy when that item is chosen, reading this object's owner
 * and shareData.
 */
package com.bralatix.MyInformation.useralbum;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.javaBean.Share.ShareData;
import com.rocomo.R;

final class ShareLongClickListener implements View.OnLongClickListener {
	/**
	 * CopyTextDialogListener reads these two fields directly, so they stay package-visible.
	 */
	final AlbumAdapter owner;
	final ShareData shareData;

	ShareLongClickListener(AlbumAdapter ownerParam, ShareData shareDataParam) {
		this.owner = ownerParam;
		this.shareData = shareDataParam;
	}

	@Override
	public final boolean onLongClick(View v) {
		String[] items = new String[]{owner.activity
				.getString(R.string.copytobroad)};
		Dialog alertDialog = new AlertDialog.Builder(
				new ContextThemeWrapper(owner.activity,
						R.style.AlertDialogCustom))
				.setItems(items, new CopyTextDialogListener(this)).create();
		// Tapping outside dismisses the dialog with no choice made.
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.show();
		// Returning false leaves the long click unconsumed, so the view can still perform its
		// ordinary click when the press ends.
		return false;
	}
}
