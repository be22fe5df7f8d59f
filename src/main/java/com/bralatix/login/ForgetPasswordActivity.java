/*
 * Offers two ways to recover a password. The service button opens a confirm dialog whose confirm
 * button hands a fixed number to the dialer, and the by-phone button opens the code-based reset
 * screen. One click handler serves both buttons and the dialog's confirm button, telling them
 * apart by view id or by identity.
 */
package com.bralatix.login;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bralatix.util.BaseActivity;
import com.rocomo.R;

/**
 * A forgotten password: call the service line, or set a new one with a code sent to the phone.
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
	TextView confirmText;
	TextView cancelText;
	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		findViewById(R.id.callService).setOnClickListener(this);
		findViewById(R.id.byPhone).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.callService) {
			dialog = new CallPhoneDialog(this, this);
			dialog.show();
			confirmText.setOnClickListener(this);
			cancelText.setOnClickListener(new DismissClickListener(this));
		} else if (v.getId() == R.id.byPhone) {
			startActivity(new Intent(this, ForgetPasswordWithPhoneActivity.class));
		} else if (v == confirmText) {
			// Dismisses first so the dialog does not stay open behind the dialer. ACTION_DIAL only
			// fills in the number and leaves placing the call to the user.
			dialog.dismiss();
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000-0000-00")));
		}
	}
}
