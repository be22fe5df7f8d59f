/*
 * Starts a check on click only when none is running, so taps during a check do nothing.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 点击圆环：没有检测在进行时开始检测 */
final class L6DetailClickListener implements View.OnClickListener
{
	private CheckL6Activity activity;

	L6DetailClickListener(CheckL6Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void onClick(View v)
	{
		if(!activity.checking) activity.startCheck();
	}
}
