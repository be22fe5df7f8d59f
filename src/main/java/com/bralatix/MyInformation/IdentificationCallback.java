/*
 * Reacts to a JSON response on behalf of RechargeCentreActivity. The response's code decides the
 * outcome: success shows a toast and closes the screen with a slide, E03000 goes to LoginRedirect,
 * and other E codes show the server's message. A thrown error gets a fixed toast, and a() hides
 * the progress layout.
 */
package com.bralatix.MyInformation;

import android.view.View;
import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

final class IdentificationCallback extends g {
    /**
     * 父Activity
     */
    private RechargeCentreActivity activity;

    /**
     * Constructs a IdentificationCallback
     *
     * @param activity 父Activity
     */
    IdentificationCallback(final RechargeCentreActivity activity) {
        this.activity = activity;
    }

    /**
     * The throwable is not inspected; every error shows the same network-failure toast.
     */
    @Override
    public final void a(final Throwable throwable) {
        Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a() {
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void a(final JSONObject response) {
        try {
            // Both keys are read before any branch runs, so a response without "message" throws
            // and is only logged, even when its code would mean success.
            final String returnCode = response.getString("code");
            final String message = response.getString("message");

            // contains is tested before the exact E03000 match, so any code holding an N counts as
            // success; codes holding neither N nor E do nothing.
            if (returnCode.contains("N")) {
                Toast.makeText(activity, R.string.myinformation_identification_success, Toast.LENGTH_SHORT).show();
                // finish comes before overridePendingTransition so the slide animation applies to
                // this exit.
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            } else if (returnCode.equals("E03000")) {
                LoginRedirect.redirect(activity);
            } else if (returnCode.contains("E")) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
