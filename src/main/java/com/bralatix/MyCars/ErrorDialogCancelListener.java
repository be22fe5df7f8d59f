package com.bralatix.MyCars;

import android.view.View;

/**
 * Dismisses the manager's current ConfirmDialog, read from its dialog field at click time.
 */
final class ErrorDialogCancelListener implements View.OnClickListener
{
	private CheckErrorManager owner;
	
	ErrorDialogCancelListener(CheckErrorManager manager)
	{
		this.owner = manager;
	}
	
	@Override public final void onClick(View v)
	{
		this.owner.dialog.dismiss();
	}
}
