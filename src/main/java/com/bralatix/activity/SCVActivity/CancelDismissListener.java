/*
 * Click handler that only closes the firmware activity's progress dialog; unlike the continue
 * listeners it sets no flag and notifies no thread waiting on the lock.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;

final class CancelDismissListener
  implements View.OnClickListener
{
  private SCVFirmwareUpgradeActivity activity;
  
  CancelDismissListener(SCVFirmwareUpgradeActivity scvfirmwareupgradeactivity)
  {
    activity = scvfirmwareupgradeactivity;
  }
  
  public final void onClick(View view)
  {
    activity.progressDialog.dismiss();
  }
}
