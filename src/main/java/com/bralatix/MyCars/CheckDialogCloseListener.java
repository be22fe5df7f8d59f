/*
 * Dismisses the dialog it was built with. CheckHandler attaches it to a text view in each of the
 * two result dialogs.
 */
package com.bralatix.MyCars;

import android.app.Dialog;
import android.view.View;

/** 关闭检测结果对话框 */
final class CheckDialogCloseListener implements View.OnClickListener
{
	private Dialog dialog;

	CheckDialogCloseListener(Dialog dialog)
	{
		this.dialog = dialog;
	}

	@Override public final void onClick(View v)
	{
		dialog.dismiss();
	}
}
