/*
 * Abandons the firmware upgrade: sets cancelled, clears upgrading, closes the progress dialog and
 * finishes the activity.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;

final class ExitClickListener
  implements View.OnClickListener
{
  private SCVFirmwareUpgradeActivity activity;
  private int mode;
  
  ExitClickListener(SCVFirmwareUpgradeActivity scvfirmwareupgradeactivity, int i)
  {
    activity = scvfirmwareupgradeactivity;
    mode = i;
  }
  
  public final void onClick(View view)
  {
    activity.cancelled = true;
    activity.upgrading = false;
    // In mode 2 the upgrade thread may be blocked on the lock; notifying it lets it see cancelled
    // and leave its loops.
    if (mode == 2)
      synchronized (activity.lock)
      {
        activity.lock.notify();
      }
    activity.progressDialog.dismiss();
    activity.finish();
  }
}
