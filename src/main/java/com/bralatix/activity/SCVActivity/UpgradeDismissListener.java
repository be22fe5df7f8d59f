/*
 * Click handler that closes the firmware result dialog but leaves the activity open, unlike
 * DismissAndFinishClickListener.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;

final class UpgradeDismissListener
  implements View.OnClickListener
{
  private SCVFirmwareUpgradeActivity activity;
  
  UpgradeDismissListener(SCVFirmwareUpgradeActivity scvfirmwareupgradeactivity)
  {
    activity = scvfirmwareupgradeactivity;
  }
  
  public final void onClick(View view)
  {
    activity.resultDialog.dismiss();
  }
}
