/*
 * While uploading, opens the quit dialog with argument 1 instead of leaving. Otherwise it finishes
 * with errorType as the result code and errorNum as "mErrorId".
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.view.View;

/** 返回：和返回键一样，上传中先问是否退出，否则把检测结果交给调用者后关闭 */
final class V3BackClickListener implements View.OnClickListener
{
	private CheckV3Activity activity;

	V3BackClickListener(CheckV3Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void onClick(View v)
	{
		if(activity.uploading)
		{
			activity.showQuitDialog(1);
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("mErrorId", activity.errorNum);
		activity.setResult(activity.errorType, intent);
		activity.finish();
	}
}
