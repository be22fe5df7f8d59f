/*
 * Closes the R0 status screen on a click, disconnecting the Bluetooth manager before finishing the
 * activity.
 */
package com.bralatix.MyCars;

import android.view.View;

final class R0CloseClickListener implements android.view.View.OnClickListener
{
  private MyCarStatusActivityWithR0 activity;

  R0CloseClickListener (MyCarStatusActivityWithR0 activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick (View v)
  {
    activity.bluetoothManager.disconnect ();
    activity.finish ();
  }
}
