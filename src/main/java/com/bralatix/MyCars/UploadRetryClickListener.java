/*
 * Keeps the file path and log type of a failed upload, so that a click closes the quit dialog and
 * calls uploadLog again with the same values.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 上传失败后重试：同一个文件再上传一次 */
final class UploadRetryClickListener implements View.OnClickListener
{
	private CheckV3Activity activity;
	private String filePath;
	private int logType;

	UploadRetryClickListener(CheckV3Activity activity, String filePath, int logType)
	{
		this.activity = activity;
		this.filePath = filePath;
		this.logType = logType;
	}

	@Override public final void onClick(View v)
	{
		activity.quitDialog.dismiss();
		activity.uploadLog(filePath, logType);
	}
}
