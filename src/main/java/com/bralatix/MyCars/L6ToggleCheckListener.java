/*
 * Turns the L6 screen's toggle switches into car commands. Nothing is sent while dataReady is
 * false, so check changes made before data arrives reach the car silently not at all.
 */
package com.bralatix.MyCars;

import android.widget.CompoundButton;

import com.bralatix.util.AppConfig;

final class L6ToggleCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
  private MyCarStatusActivityWithL6 activity;

  L6ToggleCheckListener (MyCarStatusActivityWithL6 activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged (CompoundButton buttonView,
                                      boolean isChecked)
  {
    if (activity.dataReady)
    {
      // Light sends command byte 11 when checked and 12 when unchecked. Lock uses 3 and 4.
      if (buttonView == activity.lightToggleButton)
      {
        if (isChecked)
        {
          MyCarStatusActivityWithL6.sendToggleCommand (activity, (byte) 11);
        }
        else
        {
          MyCarStatusActivityWithL6.sendToggleCommand (activity, (byte) 12);
        }
      }
      else if (buttonView == activity.lockToggleButton)
      {
        if (isChecked)
        {
          MyCarStatusActivityWithL6.sendToggleCommand (activity, (byte) 3);
        }
        else
        {
          MyCarStatusActivityWithL6.sendToggleCommand (activity, (byte) 4);
        }
      }
      else if (buttonView == activity.slidingbootToggleButton)
      {
        if (isChecked)
        {
          // Sliding boot is a setting write of 1 or 0 rather than a command byte.
          MyCarStatusActivityWithL6.sendCommand (activity, AppConfig.SETTING_SLIDING_BOOT,
                                            1);
        }
        else
        {
          MyCarStatusActivityWithL6.sendCommand (activity, AppConfig.SETTING_SLIDING_BOOT,
                                            0);
        }
      }
    }
  }
}
