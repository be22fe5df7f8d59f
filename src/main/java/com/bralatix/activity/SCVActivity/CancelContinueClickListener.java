/*
 * Records a refusal by setting userConfirmed to false, then wakes one thread blocked on the
 * activity's lock and closes the progress dialog; the flag is written first so the woken thread
 * reads the answer.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;

final class CancelContinueClickListener
  implements View.OnClickListener
{
  private SCVFirmwareUpgradeActivity activity;
  
  CancelContinueClickListener(SCVFirmwareUpgradeActivity scvfirmwareupgradeactivity)
  {
    activity = scvfirmwareupgradeactivity;
  }
  
  public final void onClick(View view)
  {
    activity.userConfirmed = false;
    synchronized (activity.lock)
    {
      activity.lock.notify();
      activity.progressDialog.dismiss();
      return;
    }
  }
}
