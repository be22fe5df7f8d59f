/*
 * An empty dismiss listener: nothing happens when the dialog closes.
 */
package com.bralatix.MyCars;

import android.content.DialogInterface;

/** 监听对话框销毁 */
final class DialogDismissListener implements DialogInterface.OnDismissListener
{
	@Override public final void onDismiss(DialogInterface dialog) {
		
	}
}
