/*
 * Reacts to the outcome of a cover-picture upload for RouteFinishDetailActivity. Each of the three
 * overrides hides the progress layout on its paths, except the success branch when OOM is caught.
 * On a success code the processed cover file is passed to the activity's imageLoader with a
 * BitmapLoadListener, which sets the bitmap on the cover image, and the edit-cover layout is
 * hidden. Otherwise the server's message is shown as a toast.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 
 * 上传线路图片时的处理器对象
 * 
 */
final class PicUploadHandler extends com.a.a.a.g {
		final RouteFinishDetailActivity activity;

	PicUploadHandler(RouteFinishDetailActivity routeFinishDetailActivity) {
		this.activity = routeFinishDetailActivity;
	}

	@Override
	public final void a(Throwable arg0) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_uploadfail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a() {
		activity.progressLayout.setVisibility(View.GONE);
	}

	@Override
	public final void a(JSONObject response) {
		String returnCode, message;
		try {
			// Both "code" and "message" are read before the check, so a response missing either
			// ends in the JSONException branch, which only hides the progress layout.
			returnCode = response.getString("code");
			message = response.getString("message");
			if (returnCode.equals(AppConfig.SUCCESS_CODE)) {
				activity.progressLayout.setVisibility(View.GONE);
				try {
					activity.imageLoader.a("file://" + activity.processedCoverPath, null, new BitmapLoadListener(this));
					activity.editCoverLayout.setVisibility(View.GONE);
				} catch (OutOfMemoryError e) {
					Toast.makeText(activity, activity.getString(R.string.src_memorynotenough), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				activity.progressLayout.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			activity.progressLayout.setVisibility(View.GONE);
			e.printStackTrace();
		}

	}
}
