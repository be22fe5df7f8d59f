/*
 * Closes the quit dialog and ends the check screen, handing errorType back as the result code and
 * errorNum as the "mErrorId" extra.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

/** 退出对话框的“退出”：放弃读取，把检测结果交给调用者后关闭 */
final class QuitCancelClickListener implements View.OnClickListener
{
	private CheckV3Activity activity;

	QuitCancelClickListener(CheckV3Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void onClick(View v)
	{
		activity.quitDialog.dismiss();
		Intent intent = new Intent();
		intent.putExtra("mErrorId", activity.errorNum);
		activity.setResult(activity.errorType, intent);
		activity.finish();
	}
}
