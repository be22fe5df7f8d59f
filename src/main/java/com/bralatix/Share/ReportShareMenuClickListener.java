/*
 * Sends empty message 777 to the adapter's handler for processing, then closes the adapter's menu
 * dialog.
 */
package com.bralatix.Share;

import android.view.View;

final class ReportShareMenuClickListener implements View.OnClickListener
{
	private ShareAdapter adapter;

	ReportShareMenuClickListener(ShareAdapter adapter)
	{
		this.adapter = adapter;
	}

	public final void onClick(View v)
	{
		this.adapter.handler.sendEmptyMessage(777);

		this.adapter.loadingDialog.dismiss();
	}
}
