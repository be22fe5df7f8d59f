/*
 * Polls the L6 car on a background thread while isActive holds. On each connected pass it posts
 * message 1, requests status and the sliding boot state until pollDone is set, then sleeps a
 * second. When the link drops, it posts message 4 and the thread ends.
 */
package com.bralatix.MyCars;

final class L6StatusPollRunnable implements Runnable
{

  private MyCarStatusActivityWithL6 activity;

  L6StatusPollRunnable (MyCarStatusActivityWithL6 activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run ()
  {
    while (activity.isActive)
    {
      if (activity.bluetoothConnection.isConnected ())
      {
        activity.statusHandler.sendEmptyMessage (1);
        if (!activity.pollDone)
        {
          MyCarStatusActivityWithL6.pollStatus (activity);
          MyCarStatusActivityWithL6.readSlidingBootState (activity);
        }
        try
        {
          Thread.sleep (1000);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace ();
        }
      }
      else
      {
        activity.statusHandler.sendEmptyMessage (4);
        return;
      }
    }
  }
}
