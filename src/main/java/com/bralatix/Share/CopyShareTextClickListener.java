/*
 * Acts on the item picked in the dialog of ShareCopyLongClickListener: index 0 copies the owner's
 * share content to the clipboard as plain text labelled "Copied Text", and any other index is
 * ignored.
 */
package com.bralatix.Share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

final class CopyShareTextClickListener implements DialogInterface.OnClickListener
{
	private ShareCopyLongClickListener owner;

	CopyShareTextClickListener(ShareCopyLongClickListener owner)
	{
		this.owner = owner;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		switch (which)
		{
			case 0:
				ClipboardManager clipboard = (ClipboardManager)this.owner.adapter.activity.getSystemService("clipboard");
				ClipData clip = ClipData.newPlainText("Copied Text", this.owner.shareData.getShareContent());
				clipboard.setPrimaryClip(clip);
		}
	}
}
