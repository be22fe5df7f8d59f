/*
 * Opens ServiceAddProblemActivity from ServiceActivity with request code 0, so ServiceActivity
 * receives the result under that code.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.view.View;

final class ServiceAddProblemClickListener implements View.OnClickListener {
    /**
     * 父Activity
     */
    private ServiceActivity activity;

    /**
     * Constructs a ServiceAddProblemClickListener
     *
     * @param activity 父Activity
     */
    ServiceAddProblemClickListener(final ServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        final Intent intent = new Intent(activity, ServiceAddProblemActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
