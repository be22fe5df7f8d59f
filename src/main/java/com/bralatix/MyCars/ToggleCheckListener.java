package com.bralatix.MyCars;

import android.widget.CompoundButton;

import com.bralatix.util.AppConfig;

/**
 * Turns the main status screen's switches into actions once dataLoaded is set. Before that, every
 * check change is ignored. Most switches write a setting of 1 when checked and 0 when unchecked.
 * Lock sends control byte 3 or 4. Battery type changes the car record and uploads it instead of
 * talking to the car.
 */
final class ToggleCheckListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
  private MyCarStatusActivity activity;

  ToggleCheckListener (MyCarStatusActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged (CompoundButton buttonView,
                                      boolean isChecked)
  {
    if (activity.dataLoaded)
    {
      if (buttonView == activity.gpsToggleButton)
      {
        if (isChecked)
        {
          // GPS writes SETTING_GPS as 1 or 0.
          activity.sendSettingCommand (AppConfig.SETTING_GPS,
                                            1);
        }
        else
        {
          activity.sendSettingCommand (AppConfig.SETTING_GPS,
                                            0);
        }
      }
      else if (buttonView == activity.lightToggleButton)
      {
        if (isChecked)
        {
          activity.sendSettingCommand (AppConfig.LIGHT_SETTING,
                                            1);
        }
        else
        {
          activity.sendSettingCommand (AppConfig.LIGHT_SETTING,
                                            0);
        }
      }
      else if (buttonView == activity.lockToggleButton)
      {
        if (isChecked)
        {
          // Lock uses control bytes, 3 when checked and 4 when unchecked, not a setting write.
          activity.sendControlCommand ((byte) 3);
        }
        else
        {
          activity.sendControlCommand ((byte) 4);
        }
      }
      else if (buttonView == activity.fastFunctionToggleButton)
      {
        if (isChecked)
        {
          activity.sendSettingCommand (AppConfig.SETTING_FAST_FUNCTION,
                                            1);
        }
        else
        {
          activity.sendSettingCommand (AppConfig.SETTING_FAST_FUNCTION,
                                            0);
        }
      }
      else if (buttonView == activity.handleToggleButton)
      {
        if (isChecked)
        {
          // This switch writes SETTING_FAST_FUNCTION, the same setting as the fast function
          // switch, so either one overwrites the other's value.
          activity.sendSettingCommand (AppConfig.SETTING_FAST_FUNCTION,
                                            1);
        }
        else
        {
          activity.sendSettingCommand (AppConfig.SETTING_FAST_FUNCTION,
                                            0);
        }
      }
      else if (buttonView == activity.batteryTypeToggleButton)
      {
        if (isChecked)
        {
          // Checked stores battery type "1" and unchecked stores "2". The upload always follows
          // the change so it sends the new value.
          activity.car.setBatteryType ("1");
          activity.uploadBatteryType ();
        }
        else
        {
          activity.car.setBatteryType ("2");
          activity.uploadBatteryType ();
        }
      }
      else if (buttonView == activity.handleToggleButton)
      {
      }
    }
  }
}
