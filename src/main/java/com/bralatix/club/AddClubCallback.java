/*
 * Handles the reply to the add-club request for AddClubActivity. If the request fails, or the
 * reply lacks its code or message field, it hides the progress layout and toasts a request-failed
 * message. If the code differs from AppConfig.SUCCESS_CODE, it toasts the server's message
 * instead. On success it either finishes the activity after posting two EventBus events, or hands
 * off to uploadClubLogo when a logo was picked.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.bralatix.model.EmptyBean;
import com.bralatix.model.Placeholder;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

final class AddClubCallback extends com.a.a.a.g {
	private AddClubActivity activity;

	AddClubCallback(AddClubActivity activity) {
		this.activity = activity;
	}

	public final void a(Throwable error) {
		// 隐藏圆形进度条
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_requestfail),
				Toast.LENGTH_SHORT).show();

	}

	public final void a() {

	}

	public final void a(JSONObject response) {

		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				// A blank iconPath means there is no logo to upload, so the flow ends here.
				// Otherwise the progress layout is left visible while uploadClubLogo runs with the
				// new clubId.
				if (activity.iconPath.trim().equals("")) {
					Toast.makeText(activity, R.string.submit_success,
							Toast.LENGTH_SHORT).show();
					EventBus.getDefault().post(new EmptyBean());
					EventBus.getDefault().post(new Placeholder());
					activity.finish();
				} else {

					AddClubActivity.uploadClubLogo(activity, activity.iconPath, activity.clubId);
				}
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT)
						.show();
				activity.progressLayout.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			activity.progressLayout.setVisibility(View.GONE);
			Toast.makeText(activity, activity.getString(R.string.src_requestfail),
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		}

	}
}
