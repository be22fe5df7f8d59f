/*
 * Drives the fault-code read progress on a worker thread. Every 100 ms it sends message 444 with
 * the step in arg1 and sets the round progress bar. At step 100 it posts V3CheckResultTask to the
 * UI thread.
 */
package com.bralatix.MyCars;

import android.os.Message;

/**
 * 读取故障码时的进度：每100毫秒前进一格（消息444），到100时结束并在界面线程上显示结果
 */
final class BluetoothReadTask implements Runnable
{
	private CheckV3Activity activity;

	BluetoothReadTask(CheckV3Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void run()
	{
		int i = 0;
		while(activity.reading && i <= 100)
		{
			Message message = new Message();
			message.what = 444;
			message.arg1 = i;
			activity.handler.sendMessage(message);
			activity.roundProgressBar.setProgress((float)i);
			if(i == 100)
			{
				// Clearing reading here also ends the loop, so steps 0 to 100 take about ten
				// seconds. Clearing it from outside stops early, and then no result task is
				// posted.
				activity.reading = false;
				activity.runOnUiThread(new V3CheckResultTask(activity));
			}
			i++;
			try
			{
				Thread.sleep(100L);
			}
			catch(InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}
}
