/*
 * Background loop that drives the check screen's timed progress: every 100 ms it posts the counter
 * to the handler as message 1 and moves the progress bar, and at 100 it stops checking and posts
 * message 2.
 */
package com.bralatix.activity.SCVActivity;

import android.os.Message;

final class CheckProgressRunnable
  implements Runnable
{
  private CheckSCVActivity activity;
  
  CheckProgressRunnable(CheckSCVActivity checkscvactivity)
  {
    activity = checkscvactivity;
  }
  
  public final void run()
  {
    int i = 0;
    while (activity.checking)
    {
      Message message = new Message();
      message.what = 1;
      message.arg1 = i;
      activity.handler.sendMessage(message);
      activity.progressBar.setProgress((float)i);
      // With a 100 ms step the count reaches 100 after about ten seconds; the loop itself keeps
      // going only while activity.checking stays true.
      if (i == 100)
      {
        CheckSCVActivity.stopChecking(activity);
        activity.handler.sendEmptyMessage(2);
      }
      i++;
      try
      {
        Thread.sleep(100L);
      }
      catch (InterruptedException interruptedexception)
      {
        interruptedexception.printStackTrace();
      }
    }
  }
}
