/*
 * Reads the fault code on click. Taps are ignored while the reading flag is set, so a read in
 * progress is not started again.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 点击圆环：没有读取在进行时读取故障码 */
final class V3ProgressClickListener implements View.OnClickListener
{
	private CheckV3Activity activity;

	V3ProgressClickListener(CheckV3Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void onClick(View v)
	{
		if(!activity.reading) activity.readErrorCode();
	}
}
