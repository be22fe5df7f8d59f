/*
 * Handles the settings screen's session-check reply. E03000 sends the user to login, any other
 * code containing E shows the server message, and codes without E do nothing. Another override
 * dismisses the shared loading dialog, and a third shows the network failure toast.
 */
package com.bralatix.MyInformation;

import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * The session check of the settings screen: a stale login goes to the login screen.
 */
final class ConfigSessionHandler extends g {
	private ConfigActivity activity;

	ConfigSessionHandler(ConfigActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			// E03000 is tested first because it also contains E and would otherwise only produce a
			// toast.
			if (code.equals("E03000")) {
				LoginRedirect.redirect(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void a() {
		CommonUtils.dismissDialog();
	}

	@Override
	public final void a(Throwable throwable) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
}
