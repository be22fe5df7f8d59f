/*
 * Seek bar listener for the settings screen: while dragging it mirrors each bar's value in its
 * label, and on release it sends that value to the device with sendSetting.
 */
package com.bralatix.activity.SCVActivity;

import android.widget.SeekBar;

import java.math.BigDecimal;

final class SettingSeekBarListener
  implements SeekBar.OnSeekBarChangeListener
{
  private SCVSettingActivity activity;
  
  SettingSeekBarListener(SCVSettingActivity settingactivity)
  {
    activity = settingactivity;
  }
  
  public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
  {
    if (seekbar == activity.speedMaxSeekBar)
    {
      activity.speedMaxText.setText(String.valueOf(i));
    }
    else if (seekbar == activity.pedalSeekBar)
    {
      // Pedal and standby labels show one more than the progress, so progress 0 shows 1, and the
      // same value is sent on release.
      activity.pedalText.setText(String.valueOf(i + 1));
    }
    else if (seekbar == activity.standbySeekBar)
    {
      activity.standbyText.setText(String.valueOf(i + 1));
    }
  }
  
  public final void onStartTrackingTouch(SeekBar seekbar)
  {
  }
  
  public final void onStopTrackingTouch(SeekBar seekbar)
  {
    if (seekbar == activity.speedMaxSeekBar)
    {
      // Speed is divided by metricFactor, rounded half-up (BigDecimal mode 4) so 15.5 becomes 16,
      // then multiplied by speedScale and sent as setting 1.
      float f = (float) (activity.speedMaxSeekBar.getProgress() / activity.metricFactor);
      activity.sendSetting(1, (int)(activity.speedScale * new BigDecimal(f).setScale(0, 4).intValue()));
      return;
    }
    if (seekbar == activity.pedalSeekBar)
    {
      activity.sendSetting(4, activity.pedalSeekBar.getProgress() + 1);
      return;
    }
    if (seekbar == activity.standbySeekBar)
    {
      activity.sendSetting(7, 1 + activity.standbySeekBar.getProgress());
      return;
    }
  }
}
