/*
 * Confirm handler for the activity's lockDialog: it closes the dialog first, then calls
 * FindCarActivity.lockCar with the activity.
 */
package com.bralatix.MyCars.Map;

import android.view.View;

final class FindCarConfirmListener implements View.OnClickListener {
    private FindCarActivity activity;

    FindCarConfirmListener(FindCarActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View arg0) {
        activity.lockDialog.dismiss();
        FindCarActivity.lockCar(activity);
    }
}
