/*
 * Click listener that finishes the action list activity it was built with, whichever view was
 * clicked.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;

final class ListBackClickListener implements View.OnClickListener {
    private ActionRecorderListviewActivity activity;

    ListBackClickListener(ActionRecorderListviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
