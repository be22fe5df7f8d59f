/*
 * Runs on a worker thread, counting from 0 to 100 while checking stays true and posting each count
 * to the handler as message 1.
 */
package com.bralatix.MyCars;

import android.os.Message;

/**
 * R0自检进度：每100毫秒前进一格，到100时结束检测并通知handler
 */
final class R0CheckRunnable implements Runnable
{
	private CheckR0Activity activity;

	R0CheckRunnable(CheckR0Activity activity)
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
			activity.mHandler.sendMessage(message);
			activity.progressBar.setProgress((float)i);
			// At 100 the check is stopped and message 2 follows the last progress message; i then
			// becomes 101, so the loop ends even if checking were still true.
			if(i == 100)
			{
				CheckR0Activity.stopChecking(activity);
				activity.mHandler.sendEmptyMessage(2);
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
