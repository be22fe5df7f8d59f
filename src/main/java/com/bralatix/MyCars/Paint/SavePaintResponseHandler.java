/*
 * Handles the server reply to saving a paint, each overload hiding the progress layer first. The
 * Throwable overload toasts an upload failure. The JSONObject one toasts success on the success
 * code, redirects to login on the relogin code, and otherwise shows the server's message.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 保存绘图的回复：隐藏进度层并提示。
 */
final class SavePaintResponseHandler extends com.a.a.a.g {
	private PaintActivity activity;

	SavePaintResponseHandler(PaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Throwable error) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_uploadfail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a() {
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void a(JSONObject response) {
		activity.progressLayout.setVisibility(View.GONE);
		try {
			// A reply missing "code" or "message" throws to the catch below, so no toast appears
			// at all.
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				Toast.makeText(activity, activity.getString(R.string.src_uploadsuccess), Toast.LENGTH_SHORT).show();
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
