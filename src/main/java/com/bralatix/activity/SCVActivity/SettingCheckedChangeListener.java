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
          SCVSettingActivity.sendModeCommand(activity, (byte)11);  
          return;
        }
        else
        {
          SCVSettingActivity.sendModeCommand(activity, (byte)12);
          return;
        } 
      }
      if (compoundbutton == activity.lockToggle)
      {
        if (!flag)
          SCVSettingActivity.sendModeCommand(activity, (byte)4);
      }
      else if (compoundbutton == activity.remoteControlToggle && !flag)
      {
        SCVSettingActivity.sendValueCommand(activity, 8, 0);
      }
    }
  }
}
