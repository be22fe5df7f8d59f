/*
 * Handles the R0 screen's sliders. While a slider moves, its label shows the value the car will
 * get. When the finger lifts, that value is encoded and written to a setting address. Speed,
 * sensitivity and the two angle bars go through sendSettingCommand, and volume goes through
 * sendCommand.
 */
package com.bralatix.MyCars;

import android.widget.SeekBar;

import com.bralatix.util.AppConfig;

import java.math.BigDecimal;

final class R0SeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener
{
  private MyCarStatusActivityWithR0 activity;

  R0SeekBarListener (MyCarStatusActivityWithR0 activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onProgressChanged (SeekBar seekBar,
                                   int progress,
                                   boolean fromUser)
  {
    if (seekBar == activity.speedMaxSeekBar)
    {
      activity.speedMaxText.setText (String.valueOf (progress));
    }
    else if (seekBar == activity.sensitivitySeekBar)
    {
      // Labels are offset so that position 0 shows the lowest value: sensitivity 20, angle -5 and
      // V3 angle -3. Volume has no label update.
      activity.sensitivityText.setText (String.valueOf (20 + progress));
    }
    else if (seekBar == activity.anglezSeekBar)
    {
      activity.anglezText.setText (String.valueOf (-5 + progress));
    }
    else if (seekBar == activity.anglezV3SeekBar)
    {
      activity.anglezV3Text.setText (String.valueOf (-3 + progress));
    }
  }

  @Override
  public final void onStartTrackingTouch (SeekBar seekBar)
  {
  }

  @Override
  public final void onStopTrackingTouch (SeekBar seekBar)
  {
    if (seekBar == activity.speedMaxSeekBar)
    {
      int addr = 1;
      // The quotient progress / unitScale is rounded half up and multiplied by speedDivisor, then
      // truncated to int. A quotient of 12.5 becomes 13.
      int value = (int) (new BigDecimal (activity.speedMaxSeekBar.getProgress ()
                                                    / activity.unitScale).setScale (0,
                                                                                    BigDecimal.ROUND_HALF_UP)
                                                                                                             .intValue ()
                  * activity.speedDivisor);
      MyCarStatusActivityWithR0.sendSettingCommand (activity, addr, value);
    }
    else if (seekBar == activity.sensitivitySeekBar)
    {
      int addr = 4;
      // Sensitivity sends the label value itself: progress 15 sends 35 to address 4.
      int value = 20 + activity.sensitivitySeekBar.getProgress ();
      MyCarStatusActivityWithR0.sendSettingCommand (activity, addr, value);
    }
    else if (seekBar == activity.anglezSeekBar)
    {
      int addr = 0;
      // The angle goes into the upper 16 bits. Progress 7 gives 2, so 131072 is sent; progress 0
      // gives -5, so -327680 is sent.
      int value = (-5 + activity.anglezSeekBar.getProgress ()) << 16;
      MyCarStatusActivityWithR0.sendSettingCommand (activity, addr, value);
    }
    else if (seekBar == activity.anglezV3SeekBar)
    {
      int addr = 0;

      // Both angle bars write address 0. The V3 ends move inward, so progress 6 sends 196607
      // instead of 196608, and progress 0 sends -196607.
      int value = (-3 + activity.anglezV3SeekBar.getProgress ()) << 16;
      // pull the two end positions one step back inside the range
      if (value == 3 << 16)
        value = (3 << 16) - 1;
      else if (value == -3 << 16)
                                 value = (-3 << 16) + 1;
      MyCarStatusActivityWithR0.sendSettingCommand (activity, addr, value);
    }
    else if (seekBar == activity.soundSeekBar)
    {
      int addr = AppConfig.SETTING_VOLUME;
      // Volume is scaled by ten: progress 4 sends 40.
      int value = activity.soundSeekBar.getProgress () * 10;
      activity.sendCommand (addr, value);
    }
  }
}
