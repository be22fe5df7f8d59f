/*
 * Closes the quit dialog and, only while no upload is running, starts a background LogReadTask at
 * the log type fixed at construction.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 退出对话框的“继续”：留在界面；读取已停下时从logType重新读取 */
final class QuitRetryClickListener implements View.OnClickListener
{
	private CheckV3Activity activity;
	private int logType;

	QuitRetryClickListener(CheckV3Activity activity, int logType)
	{
		this.activity = activity;
		this.logType = logType;
	}

	@Override public final void onClick(View v)
	{
		activity.quitDialog.dismiss();
		if(!activity.uploading) new Thread(new LogReadTask(activity, logType)).start();
	}
}
