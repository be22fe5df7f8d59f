/*
 * Registration screen: it checks the password and its confirmation, then posts to registerUrl,
 * through a RegisterCallback, a JSON body with the double-encoded password, registerFrom 2,
 * deviceType "2", the push token and the trimmed phone text. Each text change posts message 9 to a
 * RegisterHandler. A "login" extra of false hides the back button, and tapping the agreement text
 * opens RegisterWebViewActivity with the agreement URL and title.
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
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.HttpClient;
import com.bralatix.util.PasswordEncoder;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener  {
	EditText phoneEdit;
    EditText passwordEdit;
    EditText confirmPasswordEdit;
    Button registerButton;
    private ImageButton backButton;
    private TextView titleText;
    String pendingText;
    private TextView agreementText;
    int requestCode = 666;

    /**
     * As a field initializer, the handler already exists when onCreate attaches the text watchers.
     */
    private Handler handler = new RegisterHandler( this );

    static {
        int[] smssdkErrors = {
                R.string.smssdk_error_desc_511, R.string.smssdk_error_desc_512, R.string.smssdk_error_desc_513,
                R.string.smssdk_error_desc_514, R.string.smssdk_error_desc_515, R.string.smssdk_error_desc_516,
                R.string.smssdk_error_desc_517, R.string.smssdk_error_desc_518, R.string.smssdk_error_desc_519,
                R.string.smssdk_error_desc_520, R.string.smssdk_error_desc_521, R.string.smssdk_error_desc_522,
                R.string.smssdk_error_desc_524, R.string.smssdk_error_desc_525};
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        registerButton = (Button) findViewById(R.id.registerButton);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        passwordEdit = (EditText) findViewById(R.id.password);
        confirmPasswordEdit = (EditText) findViewById(R.id.affirmpassword);
        titleText = (TextView) findViewById(R.id.titleTx);
        agreementText = (TextView) findViewById(R.id.reg_protect);

        titleText.setText( getString(R.string.layout_reg ) );

        phoneEdit = (EditText) findViewById(R.id.phoneEditText);

        // The extra defaults to true, so the back button is hidden only when a caller passes false
        // explicitly; the Back key still closes the screen.
        boolean goNext = getIntent().getBooleanExtra("login",true);
        if( !goNext ) {
            backButton.setVisibility( View.INVISIBLE );
        }

        phoneEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        confirmPasswordEdit.addTextChangedListener(this);

        registerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void afterTextChanged(Editable s) {
    	// Every edit in the phone, password or confirmation field posts message 9.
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
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        // Back key handling matches the back button, including the slide-left animation.
        if( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 ) {
            finish();
            overridePendingTransition( R.anim.slide_left_in, R.anim.slide_right_out );
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
    public void onClick(View v) {
		if (v == backButton) {
			finish();
			overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
		} else if (v == registerButton) {
			// isFastClick drops rapid repeat taps before any checks run.
			if( !ClickGuard.isFastClick() ) {
                String pw1 = null;
                String pw2 = null;

                pw1 = passwordEdit.getText().toString();
                pw2 = confirmPasswordEdit.getText().toString();
                // Checks in order: both fields non-blank, then the first password alphanumeric,
                // then both long enough, then equal. The first failure shows its message and
                // nothing is sent.
                if(CommonUtils.isNotBlank( pw1 ) && CommonUtils.isNotBlank( pw2 )) {
                    // Only the first password is checked for characters; the equality check below
                    // makes the confirmation match it.
                    if(!CommonUtils.isAlphanumeric( pw1 )) {
                        Toast.makeText(RegisterActivity.this,
                                getString(R.string.src_pwmakeupwith), Toast.LENGTH_SHORT).show();
                    } else {
                        boolean passed = true;
                        if(!CommonUtils.isLongEnough( pw1 ) || !CommonUtils.isLongEnough( pw2 )) {
                            ClickGuard.showPasswordLengthError( RegisterActivity.this );
                            passed = false;
                        } else if(!pw1.equals( pw2 )) {
                            Toast.makeText(RegisterActivity.this,
                                    getString(R.string.src_pwnotsame), Toast.LENGTH_SHORT).show();
                            passed = false;
                        }
                        if( passed ) {
                            RequestParams params = new RequestParams();
                            JSONObject jo2 = new JSONObject();
                            try {
                                // The field is read again rather than reusing pw1, and the text is
                                // encoded twice, as LoginActivity does.
                                jo2.put("password", PasswordEncoder.encode(PasswordEncoder.encode(passwordEdit.getText().toString())));

                                jo2.put("registerFrom", 2);
                                jo2.put("deviceType","2");
                                jo2.put("deviceToken",getSharedPreferences(
                                        "BaiduPush",
                                        MODE_PRIVATE).getString(
                                        "deviceToken", ""));
                                // The user name is the trimmed phone text alone; unlike
                                // LoginActivity's phone mode, no area code is added.
                                jo2.put("userName",phoneEdit.getText().toString().trim());
                            } catch( JSONException e ) {
                                CommonUtils.dismissDialog();
                                e.printStackTrace();
                            }
                            params.put("data", jo2.toString());
                            try {
                                // This overload of HttpClient.post also receives the activity as
                                // its first argument.
                                HttpClient.post(RegisterActivity.this, ApiUrls.registerUrl,
                                        params, new RegisterCallback(RegisterActivity.this));
                            } catch( Exception e ) {
                                CommonUtils.dismissDialog();
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    Toast.makeText(RegisterActivity.this, getString(R.string.src_pwnull), Toast.LENGTH_LONG).show();
                }
            }
		} else if (v == agreementText) {
			Intent i1 = new Intent( this, RegisterWebViewActivity.class );
			Bundle b1 = new Bundle();

			// The web view receives the agreement URL and a localized title as Bundle extras.
			b1.putString("url", ApiUrls.agreementUrl );
			b1.putString("title", getString( R.string.src_useragreement ) );

			i1.putExtras( b1 );
			startActivity( i1 );
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
