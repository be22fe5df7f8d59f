/*
 * Handles the response to one route-picture upload for RouteFinishDetailActivity. On a success
 * code it adds a PicData for the local file, with the server's id, to the activity's list. It then
 * refreshes the grid, shows the list in place of the add-picture layout and calls uploadNextPic,
 * so pictures go up one after another. A failure code or a bad response stops the chain and hides
 * the progress layout.
 */
package com.bralatix.Recordroute;

import android.view.View;
import android.widget.Toast;

import com.bralatix.javaBean.recordroute.PicData;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class UploadResponseHandler extends com.a.a.a.g {
	private RouteFinishDetailActivity activity;
	private String uploadedPath;

	UploadResponseHandler(RouteFinishDetailActivity routeFinishDetailActivity, String uploadedPath) {
		this.activity = routeFinishDetailActivity;
		this.uploadedPath = uploadedPath;
	}

	@Override
	public final void a(Throwable arg0) {
		activity.progressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_uploadfail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a() {
		
	}

	@Override
	public final void a(JSONObject response) {
		String returnCode, message;
		String pictureId;
		try {
			returnCode = response.getString("code");
			message = response.getString("message");
			if (returnCode.equals(AppConfig.SUCCESS_CODE)) {
				// The "data" field holds the new picture's id; "code" and "message" must also be
				// present or the JSONException branch runs.
				pictureId = response.getString("data");
				PicData picData = new PicData();
				picData.setRoutePictureId(pictureId);
				// Thumbnail and full URL both point at the local file just uploaded, so no
				// download is needed to show it; width and height are set to 200.
				picData.setThumbImage("file://" + uploadedPath);
				picData.setUrl("file://" + uploadedPath);
				picData.setHeight(200);
				picData.setWidth(200);
				activity.picList.add(picData);
				activity.picAdapter.notifyDataSetChanged();
				activity.picListView.setVisibility(View.VISIBLE);
				activity.addPicLayout.setVisibility(View.GONE);
				// The next upload starts only after this one succeeded, so pictures are sent
				// strictly in sequence.
				activity.uploadNextPic();
			} else {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
				// A failure code shows the server's message and ends the chain, since
				// uploadNextPic is not called.
				activity.progressLayout.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			activity.progressLayout.setVisibility(View.GONE);
			e.printStackTrace();
		}

	}
}
