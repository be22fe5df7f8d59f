/*
 * Lets the user describe a problem and posts it, with errorNum and errorId, to the add-service
 * URL. A submit tap trims the text, refuses an empty one, shows the loading dialog and sends an
 * encrypted token plus a JSON data object. ServiceAddProblemCallback passes the reply to
 * onSubmitted, which closes the dialog and then finishes, redirects to login or shows the server
 * message. The back button and the back key both finish with the same slide animation.
 */
package com.bralatix.MyInformation;

import com.loopj.android.http.RequestParams;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交问题（服务单）：问题描述，从车辆故障页进来时带故障类型mErrorNum和故障号mErrorId。
 * Finishing with the default result (RESULT_CANCELED) makes ServiceActivity load its list again.
 */
public class ServiceAddProblemActivity extends BaseActivity implements View.OnClickListener {
    private ImageButton backButton;
    private TextView submitTextView;
    EditText problemEditText;
    private int errorNum;
    private int errorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_service_add_problem_activity);
        // Both values default to 0 when the screen is opened without these extras.
        errorNum = getIntent().getIntExtra("mErrorNum", 0);
        errorId = getIntent().getIntExtra("mErrorId", 0);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        submitTextView = (TextView) findViewById(R.id.submitTv);
        problemEditText = (EditText) findViewById(R.id.problemEt);
        backButton.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the fields set in onCreate.
        if (v == backButton) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
        } else if (v == submitTextView) {
            // The text is trimmed first, so text made only of spaces counts as empty and nothing
            // is sent.
            String problem = problemEditText.getText().toString().trim();
            if ("".equals(problem)) {
                Toast.makeText(this, R.string.service_add_problem_null, Toast.LENGTH_SHORT).show();
                return;
            }
            // This dialog is closed either by onSubmitted or by the callback's failure override.
            CommonUtils.showLoadingDialog(this);
            RequestParams params = new RequestParams();
            // The token is the encrypted user token followed by the device id.
            params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
            JSONObject json = new JSONObject();
            try {
                json.put("problemDescription", problem);
                json.put("errorNum", errorNum);
                json.put("errorId", errorId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("data", json.toString());
            HttpClient.post(ApiUrls.ADD_SERVICE_URL, params, new ServiceAddProblemCallback(this));
        }
    }

    /** 提交结果 */
    final void onSubmitted(JSONObject response) {
        CommonUtils.dismissDialog();
        try {
            String code = response.getString("code");
            // message is read before the code is tested, so a reply without it goes to the catch
            // even on success.
            String message = response.getString("message");
            // Any code containing N counts as success; after that E03000 is checked, and every
            // other code shows the server message.
            if (code.contains("N")) {
                Toast.makeText(this, R.string.service_add_problem_success, Toast.LENGTH_SHORT).show();
                finish();
            } else if (code.equals("E03000")) {
                LoginRedirect.redirect(this);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // A reply missing code or message shows the generic request failure text.
            Toast.makeText(this, R.string.src_requestfail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key event is handled; repeats go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
