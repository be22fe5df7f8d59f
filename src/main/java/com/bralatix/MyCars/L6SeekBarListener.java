/*
 * Handles the L6 status screen's maximum speed slider. While the slider moves, only its label
 * changes. When the finger lifts, the position is converted to a raw value and sent once to the
 * car through sendMaxSpeed. Other seek bars are ignored.
 */
package com.bralatix.MyCars;

import android.widget.SeekBar;

import java.math.BigDecimal;

final class L6SeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener
{
  private MyCarStatusActivityWithL6 activity;

  L6SeekBarListener (MyCarStatusActivityWithL6 activity)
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

      // The label shows the progress as a whole number: progress 25 gives "25".
      activity.speedMaxTextView.setText (""
                                   + new BigDecimal (progress).setScale (0,
                                                                         BigDecimal.ROUND_UP)
                                                              .intValue ());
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

      // The quotient progress / speedFactor is rounded up, away from zero, to a whole number and
      // multiplied by 3812. A quotient of 10 sends 38120, and a quotient of 12.1 would become 13
      // and send 49556.
      int value = new BigDecimal (activity.speedMaxSeekBar.getProgress ()
                                                    / activity.speedFactor).setScale (0,
                                                                                      BigDecimal.ROUND_UP)
                                                                              .intValue ()
                  * 3812;
      MyCarStatusActivityWithL6.sendMaxSpeed (activity, value);
      int speed = new BigDecimal (activity.speedMaxSeekBar.getProgress ()
                                               / activity.speedFactor).setScale (0,
                                                                                 BigDecimal.ROUND_UP)
                                                                         .intValue ();
      new StringBuilder ().append (speed);
    }
  }
}
