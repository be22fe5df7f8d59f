/*
 * Handles the server reply to renaming a paint. Every overload first hides the list screen's
 * progress layer. The JSONObject one reloads the list on the success code, redirects to login on
 * the relogin code, and otherwise toasts the server's message.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;

import org.json.JSONObject;

/**
 * 绘图改名的回复：成功后重新载入列表。
 */
final class RenamePaintResponseHandler extends com.a.a.a.g {
	private PaintListviewActivity activity;

	RenamePaintResponseHandler(PaintListviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Throwable error) {
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void a() {
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void a(JSONObject response) {
		activity.progressLayout.setVisibility(View.GONE);
		try {
			// Both fields are read before the code is tested, so a reply without "message" throws
			// here and even a success does not reload the list.
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				activity.loadList();
			} else if (code.equals(AppConfig.CODE_RELOGIN)) {
				LoginRedirect.redirect(activity);
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
