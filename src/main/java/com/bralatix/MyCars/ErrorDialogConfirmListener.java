/*
 * Closes the manager's ConfirmDialog and starts ServiceAddProblemActivity from the manager's
 * context with the error details.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.ServiceAddProblemActivity;

/** 监听器 */
final class ErrorDialogConfirmListener implements View.OnClickListener
{
	private CheckErrorManager owner;
	
	ErrorDialogConfirmListener(CheckErrorManager manager)
	{
		this.owner = manager;
	}
	
	@Override public final void onClick(View v)
	{
		this.owner.dialog.dismiss();
		
		Intent intent = new Intent(this.owner.context, ServiceAddProblemActivity.class);
		// mErrorNum receives the severity level (1 to 5 here) and mErrorId receives the raw error
		// number.
		intent.putExtra("mErrorNum", this.owner.level);
		intent.putExtra("mErrorId", this.owner.state);
		this.owner.context.startActivity(intent);
	}
}
