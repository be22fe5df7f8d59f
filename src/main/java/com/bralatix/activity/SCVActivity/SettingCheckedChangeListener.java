/*
 * Turns toggle changes on the settings screen into device commands, but only once dataLoaded is
 * true, so toggles set before then send nothing.
 */
package com.bralatix.activity.SCVActivity;

import android.widget.CompoundButton;

final class SettingCheckedChangeListener
  implements CompoundButton.OnCheckedChangeListener
{
  private SCVSettingActivity activity;
  
  SettingCheckedChangeListener(SCVSettingActivity settingactivity)
  {
    activity = settingactivity;
  }
  
  public final void onCheckedChanged(CompoundButton compoundbutton, boolean flag)
  {
    if (activity.dataLoaded)
    {
      if (compoundbutton == activity.lightToggle)
      {
        if (flag)
        {
          activity.sendMode((byte)11);  
          return;
        }
        else
        {
          activity.sendMode((byte)12);
          return;
        } 
      }
      // Switching lock or remote control on sends nothing; only switching them off sends mode 4 or
      // setting 8 with value 0.
      if (compoundbutton == activity.lockToggle)
      {
        if (!flag)
          activity.sendMode((byte)4);
      }
      else if (compoundbutton == activity.remoteControlToggle && !flag)
      {
        activity.sendSetting(8, 0);
      }
    }
  }
}
