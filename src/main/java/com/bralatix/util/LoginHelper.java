package com.bralatix.util;

import android.app.Activity;
import android.content.Intent;

import com.rocomo.R;

/**
 * Opens the login screen for a visitor who tries something that needs an account.
 */
public final class LoginHelper
{
	private static final LoginHelper instance = new LoginHelper();

	public static LoginHelper getInstance()
	{
		return instance;
	}

	public final void showLogin(Activity activity)
	{
		Intent intent = new Intent();
		intent.setClassName(activity, "com.bralatix.login.LoginActivity");
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_out);
	}
}
