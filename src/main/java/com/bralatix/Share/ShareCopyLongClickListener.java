/*
 * Handles a long press on a share's text by showing a themed list dialog with one copy item. The
 * choice goes to CopyShareTextClickListener, which gets this listener so it can reach the adapter
 * and the share record.
 */
package com.bralatix.Share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.javaBean.Share.ShareData;
import com.rocomo.R;

final class ShareCopyLongClickListener implements View.OnLongClickListener{
	final ShareAdapter adapter;
	final ShareData shareData;

	ShareCopyLongClickListener(ShareAdapter adapter, ShareData shareData) {
		this.adapter = adapter;
		this.shareData = shareData;
	}

	@Override
	public boolean onLongClick(View v) {
		String[] item = { adapter.activity.getString(R.string.copytobroad) };
		Dialog shareDialog = new AlertDialog.Builder(
				new ContextThemeWrapper(adapter.activity,
						R.style.AlertDialogCustom)).setItems(item,
				new CopyShareTextClickListener(this)).create();
		// Touching outside the dialog dismisses it.
		shareDialog.setCanceledOnTouchOutside(true);
		shareDialog.show();
		// Returning false leaves the long press unconsumed by this handler.
		return false;
	}
}
