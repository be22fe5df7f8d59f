/*
 * Dismisses the quitDialog of a CheckV3Activity when the view is clicked.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 对话框响应事件 */
final class CloseDialogClickListener implements View.OnClickListener
{
	private CheckV3Activity activity;
	
	CloseDialogClickListener(CheckV3Activity activity)
	{
		this.activity = activity;
	}
	
	@Override public final void onClick(View v)
	{
		this.activity.quitDialog.dismiss();
	}
}
