/*
 * Closes the result dialog and then finishes the firmware activity; dismissing first keeps the
 * dialog window from outliving its activity.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;

final class DismissAndFinishClickListener
  implements View.OnClickListener
{
  private SCVFirmwareUpgradeActivity activity;
  
  DismissAndFinishClickListener(SCVFirmwareUpgradeActivity scvfirmwareupgradeactivity)
  {
    activity = scvfirmwareupgradeactivity;
  }
  
  public final void onClick(View view)
  {
    activity.resultDialog.dismiss();
    activity.finish();
  }
}
