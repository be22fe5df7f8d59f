/*
 * Ends the R0 check screen at once, returning resultCode as the activity result and errorCode as
 * the "mErrorId" extra.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

/** 返回：和返回键一样，把检测结果交给调用者后关闭 */
final class R0BackClickListener implements View.OnClickListener
{
	private CheckR0Activity activity;

	R0BackClickListener(CheckR0Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void onClick(View v)
	{
		Intent intent = new Intent();
		intent.putExtra("mErrorId", activity.errorCode);
		activity.setResult(activity.resultCode, intent);
		activity.finish();
	}
}
