/*
 * Dismisses the specific PayProgressDialog passed in, not a field looked up at click time.
 */
package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.util.PayProgressDialog;

/** 监听对话框点击 */
final class DialogDismissClickListener implements View.OnClickListener
{
	private final PayProgressDialog dialog;

	DialogDismissClickListener(PayProgressDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override public final void onClick(View v)
	{
		dialog.dismiss();
	}
}
