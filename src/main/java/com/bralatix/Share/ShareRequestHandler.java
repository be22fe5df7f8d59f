/*
 * Handles the reply to a share submission. On request failure it shows a toast and makes the send
 * button clickable again. On a JSON reply it closes the activity when code equals
 * AppConfig.SUCCESS_CODE, and otherwise shows the server's message.
 */
package com.bralatix.Share;

import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.json.JSONObject;

final class ShareRequestHandler extends com.a.a.a.g {

	private ShareActivity activity;

	ShareRequestHandler(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Throwable error) {
		Toast.makeText(activity, activity.getString(R.string.src_addsharefail),
				Toast.LENGTH_SHORT).show();
		activity.sendButton.setClickable(true);
	}

	@Override
	public final void a() {
	}

	@Override
	public final void a(JSONObject response) {
		try {
			String code = response.getString("code");
			// message is read before the code check, so a reply missing it throws into the catch
			// and skips the success path.
			String message = response.getString("message");

			if (code.equals(AppConfig.SUCCESS_CODE)) {
				Toast.makeText(activity, activity.getString(R.string.src_addsharesuccess),
						Toast.LENGTH_SHORT).show();
				activity.finish();
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}
}
