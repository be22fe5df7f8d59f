/*
 * Login screen with two layouts chosen by the "LoginType" extra: 0, the default, shows phone entry
 * with an area code, and 1 shows account-name entry and hides the button that opens the other
 * mode. In the login case of onClick, the fields are checked, the password is encoded twice, and a
 * JSON body with the user name, password, device type "2" and push token is posted to loginUrl
 * with a LoginCallback. Every text change posts message 9 to a LoginHandler. Child screens started
 * with request code 666 that return result 666 make this screen return 666 and finish as well, so
 * the result passes down through stacked login screens.
 */
package com.bralatix.login;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.bralatix.fragment.MainActivity;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.HttpClient;
import com.bralatix.util.PasswordEncoder;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {

	EditText accountEdit;
	EditText passwordEdit;
	EditText phoneEdit;
	private Button registerButton;
	private Button forgetPasswordButton;
	private LinearLayout loginNameLayout;
	private LinearLayout loginPhoneLayout;
	private ImageButton closeButton;
	private TextView otherButton;
	private TextView areaCodeView;
	Button loginButton;
	private boolean isPasswordMode = true;
	private Handler handler;
	String savedLoginName = null;
	/**
	 * Serves both as the request code for child screens and as the result code that
	 * onActivityResult checks for and passes back.
	 */
	int requestCode = 666;
	private int loginType = 0;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
		loginButton = (Button) findViewById(R.id.login);
		registerButton = (Button) findViewById(R.id.regist);
		forgetPasswordButton = (Button) findViewById(R.id.forgetPassword);
		closeButton = (ImageButton) findViewById(R.id.closeBtn);
		accountEdit = (EditText) findViewById(R.id.accounts);
		passwordEdit = (EditText) findViewById(R.id.password);
		loginNameLayout = (LinearLayout) findViewById(R.id.loginNameLinearLayout);
		loginPhoneLayout = (LinearLayout) findViewById(R.id.loginPhoneLinearLayout);
		findViewById(R.id.imageView1);
		areaCodeView = (TextView) findViewById(R.id.areaCodeTextView);
		phoneEdit = (EditText) findViewById(R.id.phoneEditText);
		otherButton = (TextView) findViewById(R.id.otherButton);

		// Any value other than 0 or 1 leaves both layouts as they are in the XML.
		loginType = getIntent().getIntExtra("LoginType", 0);

		if( loginType == 0 ) {
			loginPhoneLayout.setVisibility( View.VISIBLE );
			loginNameLayout.setVisibility( View.GONE );
			closeButton.setImageResource( R.drawable.back_btn );
		} else if( loginType == 1 ) {
			loginPhoneLayout.setVisibility( View.GONE );
			loginNameLayout.setVisibility( View.VISIBLE );
			closeButton.setImageResource( R.drawable.back_btn );
			otherButton.setVisibility( View.INVISIBLE );
		}

        // The login fields and the password field share one watcher.
        phoneEdit.addTextChangedListener(this);
		accountEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);

		handler = new LoginHandler(this);

		registerButton.setOnClickListener(this);
		forgetPasswordButton.setOnClickListener(this);
        areaCodeView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
		otherButton.setOnClickListener(this);
    }

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

    @Override
    public void afterTextChanged(Editable s) {
		// Every edit, in any watched field, posts message 9.
		handler.sendEmptyMessage(9);
	}

    @Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.closeBtn:
			finish();
			overridePendingTransition(R.anim.slide_top_in, R.anim.slide_top_out);
			break;
		case R.id.otherButton:
			Intent intentOtherLogin = new Intent(this, LoginActivity.class);
			intentOtherLogin.putExtra("LoginType", 1);
			// Opens a second LoginActivity in account-name mode; its 666 result is handled in
			// onActivityResult.
			startActivityForResult(intentOtherLogin, requestCode);
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			break;
			case R.id.login:
				// isFastClick filters rapid repeat taps; the loading dialog is shown first, and
				// each failed check below dismisses it.
				if( !ClickGuard.isFastClick() ) {
					CommonUtils.showLoadingDialog(this);
					if (isPasswordMode) {
						String userName = null;
						// In name mode the account text is used as typed; in phone mode the
						// trimmed area code and phone are joined by one space, e.g. "+44" and "
						// 12345 " give "+44 12345".
						if (loginNameLayout.getVisibility() == View.VISIBLE) {
							userName = accountEdit.getText().toString();
						} else {
							userName = areaCodeView.getText().toString().trim() + " " + phoneEdit.getText().toString().trim();
						}
						String password = passwordEdit.getText().toString();
						boolean passed = true;
						// Checks run in order: empty user name or password, then password length,
						// then blank password. A password of spaces long enough to pass the length
						// check therefore reports the empty-field error.
						if (!CommonUtils.isNotEmpty(userName)
								|| !CommonUtils.isNotEmpty(password)) {
							ClickGuard.showEmptyFieldError(this);
							CommonUtils.dismissDialog();
							passed = false;
						} else {
							if (!CommonUtils.isLongEnough(password)) {
								ClickGuard.showPasswordLengthError(this);
								CommonUtils.dismissDialog();
								passed = false;
							} else if (!CommonUtils.isNotBlank(password)) {
								ClickGuard.showEmptyFieldError(this);
								CommonUtils.dismissDialog();
								passed = false;
							}
						}

						if (passed) {
                        	RequestParams params = new RequestParams();

                        	JSONObject jo2 = new JSONObject();
                        	try {
                        		jo2.put("userName", userName);
                        		// The password goes through PasswordEncoder.encode twice, the same
                        		// double encoding RegisterActivity applies.
                        		jo2.put("password", PasswordEncoder.encode(PasswordEncoder.encode(password)));
                        		jo2.put("deviceType", "2");
                        		// The push token comes from the "BaiduPush" preferences, or an
                        		// empty string if none is stored.
                        		jo2.put("deviceToken", getSharedPreferences("BaiduPush", MODE_PRIVATE).getString("deviceToken", ""));
                        	} catch (JSONException e) {
							CommonUtils.dismissDialog();
                        		e.printStackTrace();
                        	}
                        	params.put("data", jo2.toString());
                        	String d2 = jo2.toString();
                        	try {
                        		// After the request is posted, the loading dialog is left showing.
                        		HttpClient.post( ApiUrls.loginUrl,  params,
                        				new LoginCallback(LoginActivity.this));
                        	} catch( Exception e ) {
							CommonUtils.dismissDialog();
                        		e.printStackTrace();
                        	}
						}


					} else {
						CommonUtils.dismissDialog();
						Intent intent = new Intent(this, MainActivity.class);
						startActivity(intent);
				}
			}
		break;
		case R.id.forgetPassword:
			Intent intentForget = new Intent(this, ForgetPasswordActivity.class);
			startActivity(intentForget);
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			break;
		case R.id.regist:
			Intent intentRegist = new Intent(this, RegisterActivity.class);
			startActivityForResult(intentRegist, requestCode);
			overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			break;

			case R.id.areaCodeTextView:
				Intent intentCountry = new Intent(this, SelectCountryActivity.class);
				// Request code 777 marks the country picker result in onActivityResult.
				startActivityForResult(intentCountry, 777);
				break;
		}
	}

	/**
	 * 处理返回键
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back press (repeat count 0) is handled; it closes with the same slide-top
		// animation as the close button.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.anim.slide_top_in, R.anim.slide_top_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The picker returns the code under "ccode", and it is shown with a "+" prefix; that text
		// becomes the area-code part of the phone login name.
		if( requestCode == 777 ) {
			if( data != null ) {
				Bundle bundle = data.getExtras();
				String countryCode = bundle.getString("ccode");
				areaCodeView.setText("+" + countryCode);
			}
		} else if( requestCode == this.requestCode ) {
			if( resultCode == this.requestCode ) {
				setResult( this.requestCode );
				finish();
			}
		}
	}

}
