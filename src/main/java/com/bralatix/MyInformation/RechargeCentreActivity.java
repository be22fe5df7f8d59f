/*
 * Redeems a recharge card. The confirm button checks that the card number is not blank, drops
 * rapid repeat taps, shows the progress overlay and posts the trimmed number with the encrypted
 * session token to RECHARGE_URL, where IdentificationCallback handles the reply. The back button
 * and the hardware back key both close the screen with a slide-out animation.
 */
package com.bralatix.MyInformation;

import com.loopj.android.http.RequestParams;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值中心界面
 *
 */
public class RechargeCentreActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton backButton;
	private EditText snEdit;
	private Button confirmButton;
	RelativeLayout progressLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recharge_centre);

		backButton = (ImageButton) findViewById(R.id.backBtn);
		snEdit = (EditText) findViewById(R.id.snEditText);
		confirmButton = (Button) findViewById(R.id.confirmButton);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
	}

	@Override
	public void onClick(View view) {
		
		if (view == backButton) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		}
		
		else if (view == confirmButton) {
			
			// Blank or whitespace-only input shows a toast and sends nothing.
			if ("".equals(snEdit.getText().toString().trim())) {
				Toast.makeText(this, R.string.myinformation_identification_sn_null, Toast.LENGTH_SHORT).show();
				return;
			}
			else if (ClickGuard.isFastClick()) {
				return;
			}
			
			// The overlay is shown only after both checks pass, so a rejected tap leaves the
			// screen unchanged.
			progressLayout.setVisibility(View.VISIBLE);
			
			RequestParams params = new RequestParams();
			// The session token is joined with the device id before encryption, as in the other
			// screens' requests.
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
			
			JSONObject json = new JSONObject();
			try {
				json.put("cardNumber", snEdit.getText().toString().trim());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			params.put("data", json.toString());
			
			try {
				HttpClient.post(ApiUrls.RECHARGE_URL, 
						params, new IdentificationCallback(RechargeCentreActivity.this));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 makes a held back key close the screen only once.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
