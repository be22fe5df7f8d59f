/*
 * Handles the result of an action upload. Each of the three overrides first hides the activity's
 * progress layout. The override taking a Throwable shows the upload-failed string. The JSON
 * override reads code and message and then chooses a success toast, a login redirect or the
 * server's own text.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 动作上传结果：隐藏进度层并提示。
 */
final class UploadResponseHandler extends com.a.a.a.g {
    private ActionRecorderActivity activity;
    private Context context;

    UploadResponseHandler(ActionRecorderActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public final void a(Throwable error) {
        activity.progressLayout.setVisibility(View.GONE);
        Toast.makeText(context, context.getString(R.string.src_uploadfail), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a() {
        activity.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final void a(JSONObject response) {
        activity.progressLayout.setVisibility(View.GONE);
        try {
            String code = response.getString("code");
            // Both keys are read before the code is checked. A reply missing either key goes to
            // the catch, is only logged and shows no toast.
            String message = response.getString("message");
            // Any code other than success or relogin shows the server's message text as it came.
            if (code.equals(AppConfig.SUCCESS_CODE)) {
                Toast.makeText(context, context.getString(R.string.src_uploadsuccess), Toast.LENGTH_SHORT).show();
            } else if (code.equals(AppConfig.CODE_RELOGIN)) {
                LoginRedirect.redirect(context);
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
