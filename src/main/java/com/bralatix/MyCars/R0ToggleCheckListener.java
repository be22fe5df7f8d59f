/*
 * Maps the R0 screen's switches to car commands once dataLoaded is set. Before that, check changes
 * send nothing.
 */
package com.bralatix.MyCars;

import android.widget.CompoundButton;

import com.bralatix.util.AppConfig;

final class R0ToggleCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
  private MyCarStatusActivityWithR0 activity;

  R0ToggleCheckListener (MyCarStatusActivityWithR0 activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged (CompoundButton buttonView,
                                      boolean isChecked)
  {
    if (activity.dataLoaded)
    {
      if (buttonView == activity.lockToggle)
      {
        if (isChecked)
        {
          // Lock sends control byte 3 when checked and 4 when unchecked. The fast function switch
          // below writes setting value 1 or 0.
          MyCarStatusActivityWithR0.sendControlCommand (activity, (byte) 3);
        }
        else
        {
          MyCarStatusActivityWithR0.sendControlCommand (activity, (byte) 4);
        }
      }
      else if (buttonView == activity.fastFunctionToggle)
      {
        if (isChecked)
        {
          activity.sendCommand (AppConfig.SETTING_FAST_FUNCTION, 1);
        }
        else
        {
          activity.sendCommand (AppConfig.SETTING_FAST_FUNCTION, 0);
        }
      }
    }
  }
}
