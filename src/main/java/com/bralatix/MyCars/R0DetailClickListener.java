/*
 * Starts a check on click, but ignores taps while checking is true, so a running check is not
 * restarted.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 点击圆环：没有检测在进行时开始检测 */
final class R0DetailClickListener implements View.OnClickListener
{
	private CheckR0Activity activity;

	R0DetailClickListener(CheckR0Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void onClick(View v)
	{
		if(!activity.checking) activity.startCheck();
	}
}
