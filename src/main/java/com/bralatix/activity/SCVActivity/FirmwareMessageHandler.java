/*
 * Main-thread dispatcher through which the firmware download and upgrade threads update
 * SCVFirmwareUpgradeActivity. Each code maps to one step: 99 loads the downloaded file, 14 starts
 * the upgrade thread, 6 shows progress, 11 and 13 open the result and quit dialogs, 1 records
 * success, 0 toasts a failure and resets the button, 1408 resets it after flashing, and 745 locks
 * it when the device already has the latest version.
 */
package com.bralatix.activity.SCVActivity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

final class FirmwareMessageHandler extends Handler
{
  private SCVFirmwareUpgradeActivity activity;
  
  FirmwareMessageHandler(SCVFirmwareUpgradeActivity scvfirmwareupgradeactivity)
  {
    activity = scvfirmwareupgradeactivity;
  }
  
  public final void handleMessage(Message message)
  {
    switch (message.what)
    {
    default:
      break;
    case 99: 
      activity.loadFirmwareFile();
      break;
    case 3: 
      activity.upgradeLayout.setClickable(true);
      activity.canUpgrade = true;
      activity.progressText.setText(activity.getString(R.string.src_clicktoupdate));
      break;
    case 0: 
      Toast.makeText(activity, activity.getString(R.string.src_sendfail), 3000).show();
      activity.upgrading = false;
      activity.canUpgrade = true;
      activity.upgradeText.setText(activity.getString(R.string.layout_update));
      break;
    case 4: 
      Toast.makeText(activity, activity.getString(R.string.src_startsending), Toast.LENGTH_SHORT).show();
      break;
    case 5: 
      Toast.makeText(activity, activity.getString(R.string.src_fwerror), Toast.LENGTH_LONG).show();
      break;
    case 6: 
      // arg1 is in tenths of a percent: 650 sets the bar to 65 and shows 65.0%.
      activity.upgradeProgressBar.setProgress(message.arg1 / 10);
      activity.progressText.setText(message.arg1 / 10.0F + "%");
      break;
    case 14: 
      activity.startUpgradeThread();
      break;
    case 745: 
      activity.canUpgrade = false;
      activity.upgradeLayout.setClickable(false);
      activity.upgradeText.setText(activity.getString(R.string.src_lastestver));
      break;
    case 1408: 
      activity.upgrading = false;
      activity.canUpgrade = true;
      activity.upgradeText.setText(activity.getString(R.string.layout_update));
      break;
    case 1: 
      activity.upgrading = false;
      activity.canUpgrade = false;
      activity.upgradeText.setText(activity.getString(R.string.src_updatesuccess));
      // After success, the version stored for this car's serial number is cleared to an empty
      // string.
      new UserDataPreferences(activity, AppConfig.userName).setVersion(activity.carData.getSn(), "");
      activity.showResultDialog(1);
      break;
    case 11: 
      activity.showResultDialog(2);
      break;
    case 13: 
      activity.showQuitDialog(2);
      break;
    case 7: 
      activity.showInterruptDialog();
    }
    super.handleMessage(message);
  }
}
