/*
 * Start button that steps the check through its stages when Bluetooth is supported: stage 0 hides
 * the icons and starts a check, stage 1 stops a running check and moves to stage 2, and stage 2
 * asks the handler with message 3 to reset to stage 0.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.rocomo.R;

final class CheckStartClickListener
  implements View.OnClickListener
{
  private CheckSCVActivity activity;
  
  CheckStartClickListener(CheckSCVActivity checkscvactivity)
  {
    activity = checkscvactivity;
  }
  
  public final void onClick(View view)
  {
    if (AppConfig.bluetoothSupported) {
      if (activity.stage == 0)
      {
        activity.checkIcon1.setVisibility(View.INVISIBLE);
        activity.checkIcon2.setVisibility(View.INVISIBLE);
        activity.checkIcon3.setVisibility(View.INVISIBLE);
        activity.startCheck();
        return;
      }
      if (activity.stage == 1)
      {
        activity.stage = 2;
        CheckSCVActivity.stopChecking(activity);
        return;
      }
      if (activity.stage == 2)
      {
        activity.handler.sendEmptyMessage(3);
        return;
      }
    } else {
      Toast.makeText(activity, R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show();
    }
  }
}
