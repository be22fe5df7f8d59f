/*
 * Dismisses the activity's lockDialog and does nothing else.
 */
package com.bralatix.MyCars.Map;

import android.view.View;

final class FindCarCancelListener implements View.OnClickListener {
    private FindCarActivity activity;

    FindCarCancelListener(FindCarActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View v) {
        activity.lockDialog.dismiss();
    }
}
