/*
 * An empty dismiss listener that CheckErrorManager attaches to its ConfirmDialog.
 */
package com.bralatix.MyCars;

import android.content.DialogInterface;

/** 一个空的监听器 */
final class NoOpDismissListener implements DialogInterface.OnDismissListener
{
	@Override public final void onDismiss(DialogInterface dialog) {}
}
