/*
 * Closes the L6 status screen on a click, disconnecting the Bluetooth connection before finishing
 * the activity.
 */
package com.bralatix.MyCars;

import android.view.View;

final class L6CloseClickListener implements android.view.View.OnClickListener
{
  private MyCarStatusActivityWithL6 activity;

  L6CloseClickListener (MyCarStatusActivityWithL6 activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick (View v)
  {
    activity.bluetoothConnection.disconnect ();
    activity.finish ();
  }

}
