/*
 * Dismisses the failDialog of the activity held by the owning RefreshListener.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 取消 */
final class CancelClickListener implements View.OnClickListener
{
	private RefreshListener owner;
	
	CancelClickListener(RefreshListener listener)
	{
		this.owner = listener;
	}
	
	@Override public final void onClick(View v)
	{
		owner.activity.failDialog.dismiss();
	}
}
