package com.bralatix.club;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * A club created: its id (data) is kept for the logo upload, then it ends as an update does
 * (AddClubCallback).
 */
final class CreateClubCallback extends com.a.a.a.g {
	private AddClubActivity activity;

	CreateClubCallback(AddClubActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Throwable error) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_requestfail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a(JSONObject response) {
		if (response.optString("code").equals(AppConfig.SUCCESS_CODE)) {
			activity.clubId = response.optString("data");
		}
		new AddClubCallback(activity).a(response);
	}
}
