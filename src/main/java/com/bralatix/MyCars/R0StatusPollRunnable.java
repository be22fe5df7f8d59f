/*
 * Polls the R0 car once a second on a background thread while running holds. Every connected pass
 * posts message 1. Until responded is set, it also asks for status, volume and language. When the
 * link is lost it posts message 4 and stops for good.
 */
package com.bralatix.MyCars;

final class R0StatusPollRunnable implements Runnable
{
  private MyCarStatusActivityWithR0 activity;

  R0StatusPollRunnable (MyCarStatusActivityWithR0 activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run ()
  {
    while (activity.running)
    {
      if (activity.bluetoothManager.isConnected ())
      {
        activity.handler.sendEmptyMessage (1);

        if (!activity.responded)
        {
          MyCarStatusActivityWithR0.requestStatus (activity);
          MyCarStatusActivityWithR0.readSoundVolume (activity);

          // Fast function state is read only for car types "20" and "21".
          if ("20".equals (activity.carData.getCarType ())
              || "21".equals (activity.carData.getCarType ()))
          {
            MyCarStatusActivityWithR0.readFastFunctionState (activity);
          }

          MyCarStatusActivityWithR0.readLanguage (activity);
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
        activity.handler.sendEmptyMessage (4);
        return;
      }
    }
  }
}
