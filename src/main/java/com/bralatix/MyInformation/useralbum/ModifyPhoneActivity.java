/*
 * Changes the account's phone number through two posts that share the post helper. The code button
 * requests a verification code for the typed phone, and the submit button sends phone and code to
 * the change endpoint. Both paths first require a non-empty trimmed phone. The code path schedules
 * a countdown of handler messages, and the submit path shows a loading dialog and finishes with
 * RESULT_OK when the reply's code is the success code.
 */
package com.bralatix.MyInformation.useralbum;

import com.loopj.android.http.RequestParams;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改手机号：验证码发到新手机，填入验证码后换成新号码。The code button counts down 60 s before it can
 * be used again. Opened from one's own user info.
 */
public class ModifyPhoneActivity extends BaseActivity implements View.OnClickListener {
	TextView sendCodeButton;
	private EditText phoneEdit;
	private EditText codeEdit;
	private Handler handler = new ModifyPhoneHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_modify_phone_activity);
		phoneEdit = (EditText) findViewById(R.id.phoneEditText);
		codeEdit = (EditText) findViewById(R.id.codeEditText);
		sendCodeButton = (TextView) findViewById(R.id.getCodeButton);
		sendCodeButton.setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString().trim();
		if (!CommonUtils.isNotEmpty(phone)) {
			ClickGuard.showEmptyFieldError(this);
		} else if (v == sendCodeButton) {
			// Passing null as code leaves the code key out of the JSON, because org.json's put
			// removes a key whose value is null.
			post(ApiUrls.PHONE_CODE_URL, phone, null, new com.a.a.a.g());
			// Clearing the listener makes further taps on this button do nothing.
			sendCodeButton.setOnClickListener(null);
			for (int i = 60; i > 0; i--) {
				// Queues one message with what 2 per second, carrying the remaining seconds in
				// arg1: 60 at 0 s, 59 at 1 s, down to 1 at 59 s. A message with what 3 follows at
				// 60 s.
				handler.sendMessageDelayed(handler.obtainMessage(2, i, 0), (60 - i) * 1000);
			}
			handler.sendEmptyMessageDelayed(3, 60 * 1000);
		} else {
			CommonUtils.showLoadingDialog(this);
			post(ApiUrls.CHANGE_PHONE_URL, phone, codeEdit.getText().toString().trim(), new com.a.a.a.g() {
				@Override
				public void a() {
					// This no-argument override dismisses the loading dialog shown just before the
					// post.
					CommonUtils.dismissDialog();
				}

				@Override
				public void a(JSONObject response) {
					Toast.makeText(ModifyPhoneActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
					// The message toast appears for success and failure alike. Only the success
					// code sets RESULT_OK and closes the screen.
					if (AppConfig.SUCCESS_CODE.equals(response.optString("code"))) {
						setResult(RESULT_OK);
						finish();
					}
				}
			});
		}
	}

	/**
	 * Every request carries the encrypted token, plus a data JSON holding phone and code.
	 */
	private void post(String url, String phone, String code, com.a.a.a.g callback) {
		RequestParams params = new RequestParams();
		params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
		JSONObject data = new JSONObject();
		try {
			data.put("phone", phone);
			data.put("code", code);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", data.toString());
		HttpClient.post(url, params, callback);
	}
}
