/*
 * Ends the logo upload started by AddClubActivity. Both overrides first hide the activity's
 * progressLayout. A Throwable then shows the picture-upload failure toast, and a JSON reply is
 * checked against AppConfig.SUCCESS_CODE before anything is posted or the screen closes.
 */
package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.bralatix.model.EmptyBean;
import com.bralatix.model.Placeholder;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * The club's logo uploaded: the lists and the detail load again and the screen closes.
 */
final class LogoUploadCallback extends com.a.a.a.g {
	private AddClubActivity activity;

	LogoUploadCallback(AddClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Throwable error) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, R.string.src_picuploadfail, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a(JSONObject response) {
		activity.progressLayout.setVisibility(View.GONE);
		if (response.optString("code").equals(AppConfig.SUCCESS_CODE)) {
			Toast.makeText(activity, R.string.submit_success, Toast.LENGTH_SHORT).show();
			// Both events are posted on the default EventBus before finish, so subscribers to
			// either type are notified while this activity still exists.
			EventBus.getDefault().post(new EmptyBean());
			EventBus.getDefault().post(new Placeholder());
			activity.finish();
		} else {
			Toast.makeText(activity, response.optString("message"), Toast.LENGTH_SHORT).show();
		}
	}
}
