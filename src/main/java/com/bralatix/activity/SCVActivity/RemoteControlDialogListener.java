/*
 * Answers the remote-control confirmation dialog opened from SCVSettingActivity.onClick.
 * Confirming sends setting key 8 with value 1 only when the vehicle is idle or already under
 * remote control; otherwise, and on cancel, the toggle is switched back off. The dialog is
 * dismissed in every case.
 */
package com.bralatix.activity.SCVActivity;

import android.widget.Toast;

import com.bralatix.ui.dialog.DialogCallback;
import com.bralatix.util.CarState;
import com.rocomo.R;

final class RemoteControlDialogListener implements DialogCallback {

    private SCVSettingActivity activity;

    RemoteControlDialogListener(SCVSettingActivity activity)
    {
        this.activity = activity;
    }

    public final void onConfirm()
    {
        if(activity.carData.getState() != CarState.idle && activity.carData.getState() != CarState.remoteControl)
        {
            activity.remoteControlToggle.setChecked(false);
            Toast.makeText(activity, R.string.scv_setting_not_idle, Toast.LENGTH_SHORT).show();
        } else
        {
            activity.sendSetting(8, 1);
        }
        activity.remoteControlDialog.dismiss();
    }

    public final void onCancel()
    {
        activity.remoteControlToggle.setChecked(false);
        activity.remoteControlDialog.dismiss();
    }
}
