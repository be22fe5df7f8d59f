/*
 * Connects the submit request to ServiceAddProblemActivity. A JSON reply is passed to onSubmitted,
 * and the Throwable override closes the loading dialog itself and shows the network failure toast.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.bralatix.util.CommonUtils;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 提交问题的回调。
 */
final class ServiceAddProblemCallback extends com.a.a.a.g {
    private ServiceAddProblemActivity activity;

    ServiceAddProblemCallback(ServiceAddProblemActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Throwable error) {
        CommonUtils.dismissDialog();
        Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a(JSONObject response) {
        activity.onSubmitted(response);
    }
}
