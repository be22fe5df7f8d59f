/*
 * Closes the quit dialog and sends empty message 768 to the check screen's handler, which does
 * whatever follows.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 上传失败后放弃：文件留在本地，界面回到可上传状态（消息768） */
final class UploadCancelClickListener implements View.OnClickListener
{
	private CheckV3Activity activity;

	UploadCancelClickListener(CheckV3Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void onClick(View v)
	{
		activity.quitDialog.dismiss();
		activity.handler.sendEmptyMessage(768);
	}
}
