/*
 * Opens the quit dialog, passing the log index being read at the moment of the click.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 进度框的关闭：问是否退出读取 */
final class V3CloseClickListener implements View.OnClickListener
{
	private CheckV3Activity activity;

	V3CloseClickListener(CheckV3Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void onClick(View v)
	{
		activity.showQuitDialog(activity.logIndex);
	}
}
