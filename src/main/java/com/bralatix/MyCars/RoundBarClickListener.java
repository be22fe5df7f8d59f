/*
 * Starts a check on click unless the check screen's connecting flag is set, so a pending
 * connection is not started twice.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 点击圆环：没有检测在进行时开始检测 */
final class RoundBarClickListener implements View.OnClickListener
{
	private CheckActivity activity;

	RoundBarClickListener(CheckActivity activity)
	{
		this.activity = activity;
	}

	@Override public final void onClick(View v)
	{
		if(!activity.connecting) activity.startCheck();
	}
}
