/*
 * Click handler for the about screen's back control: any click simply finishes the
 * AboutSCVActivity it was built with.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;

final class AboutSCVBackListener implements View.OnClickListener {

    private AboutSCVActivity activity;

    AboutSCVBackListener(AboutSCVActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }
}
