/*
 * Polls the main status screen's car once a second on a background thread while active holds. Each
 * connected pass posts message 1. Until queryDone is set, it also sends reads chosen by car type.
 * On disconnect it posts message 4 and the thread ends.
 */
package com.bralatix.MyCars;

import com.bralatix.util.AppConfig;

final class StatusPollRunnable implements Runnable
{
  private MyCarStatusActivity activity;

  StatusPollRunnable (MyCarStatusActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run ()
  {
    while (activity.active)
    {
      if (activity.bluetoothService.isConnected ())
      {
        activity.handler.sendEmptyMessage (1);
        if (!activity.queryDone)
        {
          activity.requestCarStatus ();

          // Series "1" cars get pedal sensitivity and tilt angle reads instead of volume. Every
          // other type reads volume.
          if (!AppConfig
                  .isSeries (activity.car.getCarType (), "1"))
          {
            activity.readSoundVolume ();
          }

          if (AppConfig.isSeries (activity.car.getCarType (),
                                     "1"))
          {
            activity.readPedalSensitivity ();
            activity.readTiltAngle ();
          }

          // Fast function is read for types "20" and "21" and for any series "5" car.
          if ("20".equals (activity.car.getCarType ())
              || "21".equals (activity.car.getCarType ())
              || AppConfig.isSeries (activity.car.getCarType (),
                                        "5"))
          {
            activity.readFastFunctionState ();
          }

          activity.readLanguage ();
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
