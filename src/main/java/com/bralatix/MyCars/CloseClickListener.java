/*
 * Closes the car status screen on a click, disconnecting the Bluetooth service before finishing
 * the activity.
 */
package com.bralatix.MyCars;

import android.view.View;

final class CloseClickListener implements android.view.View.OnClickListener
{
  private MyCarStatusActivity activity;

  CloseClickListener (MyCarStatusActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick (View v)
  {
    activity.bluetoothService.disconnect ();
    activity.finish ();
  }
}
