/*
 * Runs on its own thread and counts from 0 to 100. Each step sends message 1 with the count to the
 * activity's handler, sets the progress bar and sleeps 100 ms.
 */
package com.bralatix.MyCars;

import android.os.Message;

/**
 * L6自检进度：每100毫秒前进一格，到100时结束检测并通知handler
 */
final class L6CheckRunnable implements Runnable
{
	private CheckL6Activity activity;

	L6CheckRunnable(CheckL6Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void run()
	{
		int i = 0;
		while(activity.checking && i <= 100)
		{
			Message message = new Message();
			message.what = 1;
			message.arg1 = i;
			activity.handler.sendMessage(message);
			activity.progressBar.setProgress((float)i);
			// At 100 the check is stopped and message 2 reports the end. The loop then exits as i
			// passes 100, so 101 steps take about ten seconds.
			if(i == 100)
			{
				CheckL6Activity.stopChecking(activity);
				activity.handler.sendEmptyMessage(2);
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
