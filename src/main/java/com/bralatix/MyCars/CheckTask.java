/*
 * Ticks a check on a worker thread. Every 100 ms it sends message 1 with the step and sets the
 * progress bar. At step 100 it clears connecting and sends message 2 so the handler can show the
 * result, and clearing connecting early stops the run without that message.
 */
package com.bralatix.MyCars;

import android.os.Message;

/**
 * 检测进度：每100毫秒前进一格，到100时结束检测并通知handler
 */
final class CheckTask implements Runnable
{
	private CheckActivity activity;

	CheckTask(CheckActivity activity)
	{
		this.activity = activity;
	}

	@Override public final void run()
	{
		int i = 0;
		while(activity.connecting && i <= 100)
		{
			Message message = new Message();
			message.what = 1;
			message.arg1 = i;
			activity.handler.sendMessage(message);
			activity.progressBar.setProgress((float)i);
			if(i == 100)
			{
				activity.connecting = false;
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
