/*
 * Parses the list reply into PaintItem objects in the activity's items list and sends message 1 to
 * the activity's handler for the view update. The relogin code redirects to login. Any other code,
 * or a parse error, hides the loading layer, and an unknown code also toasts the server message.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 绘图列表回复：data为数组（handDrawId, drawName, drawCommand, image）。
 */
final class PaintListResponseHandler extends com.a.a.a.g {
	private PaintListviewActivity activity;

	PaintListResponseHandler(PaintListviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(Throwable error) {
		activity.listProgressLayout.setVisibility(View.GONE);
		Toast.makeText(activity, activity.getString(R.string.src_getdatafail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				JSONArray array = response.getJSONArray("data");
				// The list is cleared only after the code shows success and data has been read, so
				// a failed reply keeps the previous list.
				activity.items.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					PaintItem item = new PaintItem();
					// optString turns a missing field into an empty string rather than an error.
					item.handDrawId = object.optString("handDrawId");
					item.drawName = object.optString("drawName");
					item.drawCommand = object.optString("drawCommand");
					item.image = object.optString("image");
					activity.items.add(item);
				}
				activity.handler.sendEmptyMessage(1);
			} else if (code.equals(AppConfig.CODE_RELOGIN)) {
				LoginRedirect.redirect(activity);
			} else {
				activity.listProgressLayout.setVisibility(View.GONE);
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			activity.listProgressLayout.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}
}
