/*
 * Closes the quit dialog, opens ServiceAddProblemActivity with the activity's error details, then
 * finishes the activity.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

import com.bralatix.MyInformation.ServiceAddProblemActivity;

/** 报修 */
final class ErrorDetailClickListener implements View.OnClickListener
{
	private RefreshListener owner;

	ErrorDetailClickListener(RefreshListener listener)
	{
		this.owner = listener;
	}
	
	@Override public final void onClick(View v)
	{
		owner.activity.quitDialog.dismiss();
		
		Intent intent = new Intent(this.owner.activity, ServiceAddProblemActivity.class);
		// The extras use the same keys as ErrorDialogConfirmListener: errorType is sent under
		// mErrorNum and errorNum under mErrorId.
		intent.putExtra("mErrorNum", this.owner.activity.errorType);
		intent.putExtra("mErrorId", this.owner.activity.errorNum);
		
		this.owner.activity.startActivity(intent);
		// finish() comes after startActivity, so the new screen replaces this one in the back
		// stack.
		this.owner.activity.finish();
	}
}
