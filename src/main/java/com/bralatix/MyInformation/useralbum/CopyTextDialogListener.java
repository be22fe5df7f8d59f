/*
 * Handles a choice in the dialog that ShareLongClickListener builds: index 0 puts the share's text
 * on the system clipboard as plain text, and any other index does nothing. The activity and
 * ShareData are read through the long-click listener's package fields.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class CopyTextDialogListener implements
		DialogInterface.OnClickListener {
	private ShareLongClickListener longClickListener;

	CopyTextDialogListener(ShareLongClickListener longClickListenerParam) {
		this.longClickListener = longClickListenerParam;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		default:
			break;

		// Index 0 is the only entry ShareLongClickListener puts in the dialog, the copy item.
		case 0:
			ClipboardManager clipboard = (ClipboardManager) longClickListener.owner.activity
					.getSystemService(Context.CLIPBOARD_SERVICE);
			// 创建一个新的文本clip对象
			ClipData clip = ClipData.newPlainText("Copied Text",
					longClickListener.shareData.getShareContent());
			// 把clip对象放在剪贴板中
			clipboard.setPrimaryClip(clip);
			break;
		}
	}
}
