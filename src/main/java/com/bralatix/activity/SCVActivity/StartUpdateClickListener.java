/*
 * Upgrade confirm button: starts downloading from firmwarePath, then blocks further upgrade
 * clicks, shows the updating and downloading texts and closes the progress dialog.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;

import com.rocomo.R;

final class StartUpdateClickListener
  implements View.OnClickListener
{
  private SCVFirmwareUpgradeActivity activity;
  
  StartUpdateClickListener(SCVFirmwareUpgradeActivity scvfirmwareupgradeactivity)
  {
    activity = scvfirmwareupgradeactivity;
  }
  
  public final void onClick(View view)
  {
    activity.downloadFirmware(activity.firmwarePath);
    activity.canUpgrade = false;
    activity.upgradeText.setText(activity.getString(R.string.src_updating));
    activity.progressText.setText(activity.getString(R.string.src_fwdloding));
    activity.progressDialog.dismiss();
  }
}
