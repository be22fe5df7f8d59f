/*
 * On click, starts reading logs from index 0 on a new thread, but only while a Bluetooth
 * connection is up and no upload is running.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.bluetooth.BleManager;
import com.rocomo.R;

/** 上传日志：先从车上读出日志（第0个起），读完后上传 */
final class UploadClickListener implements View.OnClickListener
{
	private CheckV3Activity activity;

	UploadClickListener(CheckV3Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void onClick(View v)
	{
		if(!BleManager.getInstance().isConnected())
		{
			// Without a connection it only toasts and returns, and no thread is started.
			Toast.makeText(activity, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
			return;
		}
		if(!activity.uploading) new Thread(new LogReadTask(activity, 0)).start();
	}
}
