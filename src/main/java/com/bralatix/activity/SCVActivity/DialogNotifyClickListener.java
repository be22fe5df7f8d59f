/*
 * Closes the firmware progress dialog and, in mode 2 only, wakes one thread waiting on the lock
 * without changing any flag.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;

final class DialogNotifyClickListener
  implements View.OnClickListener
{
  private SCVFirmwareUpgradeActivity activity;
  private int mode;
  DialogNotifyClickListener(SCVFirmwareUpgradeActivity scvfirmwareupgradeactivity, int i)
  {
    activity = scvfirmwareupgradeactivity;
    mode = i;
  }
  
  public final void onClick(View view)
  {
    // A woken upgrade thread resets its retry counter and starts polling again.
    if (mode == 2)
      synchronized (activity.lock)
      {
        activity.lock.notify();
      }
    activity.progressDialog.dismiss();
  }
}
