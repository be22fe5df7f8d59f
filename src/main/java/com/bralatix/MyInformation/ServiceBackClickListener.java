/*
 * Closes ServiceActivity on tap with a slide animation; overridePendingTransition follows finish
 * so the animation applies to this exit.
 */
package com.bralatix.MyInformation;

import android.view.View;

import com.rocomo.R;

final class ServiceBackClickListener implements View.OnClickListener {
    /**
     * 父Activity
     */
    private ServiceActivity activity;

    /**
     * Constructs a ServiceBackClickListener
     *
     * @param activity 父Activity
     */
    ServiceBackClickListener(final ServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }
}
