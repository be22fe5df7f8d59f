/*
 * Back button handler for SCVSettingActivity: it clears the BleManager subscribers before
 * finishing, as the hardware back key does in onKeyDown.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;

final class SettingBackListener implements View.OnClickListener {

    private SCVSettingActivity activity;

    SettingBackListener(SCVSettingActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.bleManager.clearSubscribers();
        activity.finish();
    }
}
