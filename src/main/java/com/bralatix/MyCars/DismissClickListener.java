/*
 * Dismisses the quitDialog of the activity held by the owning RefreshListener.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 返回 */
final class DismissClickListener implements View.OnClickListener
{
	private RefreshListener owner;
	
	DismissClickListener(RefreshListener listener)
	{
		owner = listener;
	}
	
	@Override public final void onClick(View v)
	{
		owner.activity.quitDialog.dismiss();
	}
}
