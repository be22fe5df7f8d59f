/*
 * Resets a password with a phone code in two steps that share one click handler. The code button
 * asks the server to send a code, and the submit button sends phone, code and new password to the
 * password endpoint. Both requests go through post, which packs the three values into one JSON
 * string under the parameter data. An empty phone number stops either step before any request.
 */
package com.bralatix.login;

import com.loopj.android.http.RequestParams;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.HttpClient;
import com.bralatix.util.PasswordEncoder;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sets a new password with a code that the server sends to the phone. The code button counts
 * down 60 s before it can be used again.
 */
public class ForgetPasswordWithPhoneActivity extends BaseActivity implements View.OnClickListener {
	TextView getCodeButton;
	private EditText phoneEdit;
	private EditText codeEdit;
	private EditText passwordEdit;
	private Handler handler = new CountdownHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password_phone);
		phoneEdit = (EditText) findViewById(R.id.phoneEditText);
		codeEdit = (EditText) findViewById(R.id.codeEditText);
		passwordEdit = (EditText) findViewById(R.id.password);
		getCodeButton = (TextView) findViewById(R.id.getCodeButton);
		getCodeButton.setOnClickListener(this);
		findViewById(R.id.submit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = phoneEdit.getText().toString().trim();
		if (!CommonUtils.isNotEmpty(phone)) {
			ClickGuard.showEmptyFieldError(this);
		} else if (v == getCodeButton) {
			post(ApiUrls.smsCodeUrl, phone, null, null, new com.a.a.a.g());
			// With the listener removed, further taps do nothing, so no second code is requested
			// and no second countdown is queued while this one runs.
			getCodeButton.setOnClickListener(null);
			// Queues all sixty ticks at once. Tick i, from 60 down to 1, is due after (60 - i)
			// seconds, so 60 shows at 0 s and 1 at 59 s; message 3 is due at 60 s, after the last
			// tick.
			for (int i = 60; i > 0; i--) {
				handler.sendMessageDelayed(handler.obtainMessage(2, i, 0), (60 - i) * 1000);
			}
			handler.sendEmptyMessageDelayed(3, 60 * 1000);
		} else if (CommonUtils.validatePassword(this, passwordEdit.getText().toString())) {
			CommonUtils.showLoadingDialog(this);
			// The new password is encoded, and that result is encoded again, so only the
			// twice-encoded form leaves the device.
			post(ApiUrls.phonePasswordUrl, phone, codeEdit.getText().toString().trim(),
					PasswordEncoder.encode(PasswordEncoder.encode(passwordEdit.getText().toString())),
					new PhoneChangeCallback(this));
		}
	}

	private void post(String url, String phone, String code, String password, com.a.a.a.g callback) {
		RequestParams params = new RequestParams();
		// For the code request, code and password are null, and JSONObject.put with a null value
		// removes the key, so that body holds only phone.
		JSONObject data = new JSONObject();
		try {
			data.put("phone", phone);
			data.put("code", code);
			data.put("password", password);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", data.toString());
		HttpClient.post(url, params, callback);
	}
}
