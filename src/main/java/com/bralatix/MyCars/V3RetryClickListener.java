/*
 * Closes the failure dialog and starts a new LogReadTask from log 0 on its own thread, without
 * checking the uploading flag.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 读取日志失败后重试：从第0个日志重新读取 */
final class V3RetryClickListener implements View.OnClickListener
{
	private CheckV3Activity activity;

	V3RetryClickListener(CheckV3Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void onClick(View v)
	{
		activity.failDialog.dismiss();
		new Thread(new LogReadTask(activity, 0)).start();
	}
}
