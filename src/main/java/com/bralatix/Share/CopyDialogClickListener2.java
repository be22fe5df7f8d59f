/*
 * Handles the choice made in the dialog that CopyLongClickListener2 builds, and copies that
 * listener's share text to the system clipboard as plain text.
 */
package com.bralatix.Share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;

final class CopyDialogClickListener2 implements DialogInterface.OnClickListener 
{
	private CopyLongClickListener2 longClickListener;
	
	CopyDialogClickListener2(CopyLongClickListener2 longClickListener)
	{
		this.longClickListener = longClickListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		switch (which) 
		{
			// Index 0 is the only item that dialog offers; any other index falls through and does
			// nothing.
			case 0: 
			{
				ClipboardManager clipboard = (ClipboardManager)
						longClickListener.adapter.activity.getSystemService(Context.CLIPBOARD_SERVICE);
				ClipData clip = ClipData.newPlainText("Copied Text", longClickListener.shareData.getShareContent());
				clipboard.setPrimaryClip(clip);
			}
		}
	}
}
