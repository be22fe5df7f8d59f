/*
 * Handles a click on the CheckV3Activity quit dialog, choosing the action by the mode given at
 * construction. Both branches unregister the Bluetooth receiver and then dismiss the quit dialog.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

/** 监听器  */
final class ResultDialogClickListener implements View.OnClickListener
{
	private CheckV3Activity activity;
	private int mode;
	
	ResultDialogClickListener(CheckV3Activity activity, int mode)
	{
		this.activity = activity;
		this.mode = mode;
	}
	
	@Override public final void onClick(View v)
	{
		// Mode 1 returns errorType as the result code and errorNum under mErrorId, then finishes;
		// any other mode shows uploadTv and hides the progress layout instead.
		if(this.mode == 1)
		{
			this.activity.unregisterBluetoothReceiver();
			
			Intent intent = new Intent();
			intent.putExtra("mErrorId", this.activity.errorNum);
			this.activity.setResult(this.activity.errorType, intent);
			
			this.activity.finish();
		}
		else
		{
			this.activity.unregisterBluetoothReceiver();
			this.activity.uploadTv.setVisibility(View.VISIBLE);
			this.activity.progressLayout.setVisibility(View.GONE);
		}
		
		this.activity.quitDialog.dismiss();
	}
}
