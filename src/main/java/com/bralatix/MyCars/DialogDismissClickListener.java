package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.util.PayProgressDialog;

/** 监听对话框点击 */
final class DialogDismissClickListener implements View.OnClickListener
{
	/**
	 * Click handler for the level 6 notice's confirm button.
	 */
	@Override public final void onClick(View v)
	{
		PayProgressDialog dialog = null;
		dialog.dismiss();
	}
}
