/*
 * Records consent by setting userConfirmed to true before waking one thread blocked on the
 * activity's lock, then closes the progress dialog; this order lets the woken thread read the
 * answer.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;

final class ConfirmContinueClickListener
  implements View.OnClickListener
{
  private SCVFirmwareUpgradeActivity activity;
  
  ConfirmContinueClickListener(SCVFirmwareUpgradeActivity scvfirmwareupgradeactivity)
  {
    activity = scvfirmwareupgradeactivity;
  }
  
  public final void onClick(View view)
  {
    activity.userConfirmed = true;
    synchronized (activity.lock)
    {
      activity.lock.notify();
      activity.progressDialog.dismiss();
      return;
    }
  }
}
