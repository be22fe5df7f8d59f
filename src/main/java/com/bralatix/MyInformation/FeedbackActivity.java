/*
 * Collects feedback text and posts it, with the encrypted user token, to the feedback endpoint;
 * FeedbackCallback takes the reply. Empty or whitespace-only input is refused with a toast instead
 * of a request.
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
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

	// UI对象
	private ImageButton backButton;
	private TextView submitTextView; // 提交
	private EditText feedbackEditText; // 反馈内容编辑框

	// 定义组件
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_feedback_activity);

		this.backButton = (ImageButton) this.findViewById(R.id.backBtn);
		this.submitTextView = (TextView) this.findViewById(R.id.submitTv);
		this.feedbackEditText = (EditText) this.findViewById(R.id.feedbackEditText);

		// 定义事件
		backButton.setOnClickListener(this);
		submitTextView.setOnClickListener(this);
	}

	// 点击事件
	@Override
	public void onClick(View v) {
		// 返回
		if (v == backButton) {
			this.finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		} else if (v == submitTextView) { // 提交
			
			// 如果当前反馈内容不为空
			if (!"".equals(this.feedbackEditText.getText().toString().trim())) {

				// Whitespace-only text, such as three spaces, fails the trimmed check above and
				// gets only the toast.
				CommonUtils.showLoadingDialog(this);
				// 添加参数
				RequestParams rp = new RequestParams();
				// The token joins the user token and the device id before encrypting, as the
				// settings screens do.
				rp.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
				JSONObject json = new JSONObject();
				
				try {
					// The value sent is the untrimmed text exactly as typed, read again from the
					// edit field.
					json.put("feedbackContent", FeedbackActivity.this.feedbackEditText.getText().toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				rp.put("data", json.toString());

				try {
					// Exceptions while starting the post are only printed.
					HttpClient.post(ApiUrls.feedbackUrl, rp, new FeedbackCallback(this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// 如果当前反馈内容为空
				Toast.makeText(this, R.string.myinformation_feedback_description_null, Toast.LENGTH_SHORT).show();
			}

		}
	}

	// 重载手机返回键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back-key press finishes with the slide-out animation; repeats from a held key
		// go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
