/*
 * Sends an old and a new password to the change-password endpoint. onClick validates only the new
 * password with CommonUtils.validatePassword and makes the button unclickable. It then posts the
 * encrypted token with both passwords, each passed twice through PasswordEncoder.encode.
 * PasswordChangeResponseHandler receives this activity for the reply.
 */
package com.bralatix.MyInformation.useralbum;

import com.loopj.android.http.RequestParams;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.PasswordEncoder;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码：旧密码和新密码，服务器核对旧密码后换成新的。Opened from one's own user info.
 */
public class ChangePassWordActivity extends BaseActivity implements View.OnClickListener {
	Button submitButton;
	String message;
	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_change_password_activity);
		oldPasswordEdit = (EditText) findViewById(R.id.oldPasswordEditText);
		newPasswordEdit = (EditText) findViewById(R.id.newPasswordEditText);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// When validatePassword returns false, nothing is sent and the button stays clickable.
		if (CommonUtils.validatePassword(this, newPasswordEdit.getText().toString())) {
			// Clicks are turned off before the post so that a second tap cannot send a duplicate
			// request; nothing in this class turns them back on.
			submitButton.setClickable(false);
			RequestParams params = new RequestParams();
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
			JSONObject data = new JSONObject();
			try {
				// The old and new passwords go through the identical two encode calls.
				data.put("oldPassword", PasswordEncoder.encode(PasswordEncoder.encode(oldPasswordEdit.getText().toString())));
				data.put("newPassword", PasswordEncoder.encode(PasswordEncoder.encode(newPasswordEdit.getText().toString())));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			params.put("data", data.toString());
			HttpClient.post(ApiUrls.CHANGE_PASSWORD_URL, params, new PasswordChangeResponseHandler(this));
		}
	}
}
