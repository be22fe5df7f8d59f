/*
 * Response handler for ChangePassWordActivity's password change request. Each of its three
 * callbacks makes the submit button clickable again, so the button comes back whichever callback
 * runs. The JSON callback also keeps the server message on the activity and, depending on the
 * code, toasts and closes the activity, hands over to LoginRedirect, or only toasts.
 */
package com.bralatix.MyInformation.useralbum;

import android.widget.Toast;

import com.bralatix.util.LoginRedirect;

import org.json.JSONObject;

/**
 * 修改密码请求Handler
 * 
 */
final class PasswordChangeResponseHandler extends
		com.a.a.a.g {

	private ChangePassWordActivity activity;

	PasswordChangeResponseHandler(ChangePassWordActivity act) {
		super();
		this.activity = act;
	}

	@Override
	public final void a(Throwable throwable) {
		activity.submitButton.setClickable(true);
	}

	@Override
	public final void a() {
		activity.submitButton.setClickable(true);
	};

	@Override
	public final void a(JSONObject response) {
		activity.submitButton.setClickable(true);
		try {
			String code = response.getString("code");
			// The message is stored before the code is checked, so each branch that toasts shows
			// the server's own text.
			activity.message = response.getString("message");
			if (code.contains("")) {
				Toast.makeText(activity, activity.message, Toast.LENGTH_SHORT).show();
				activity.finish();
			} else if(code.equals("")) {
				LoginRedirect.redirect(activity);
			} else if (code.contains("")) {
				Toast.makeText(activity, activity.message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			activity.submitButton.setClickable(true);
		}
	};
}
