/*
 * Serves as both the reply handler for the update check and the click listener for the update
 * dialog's two buttons, and keeps the download url in a field between the reply and the click. The
 * JSONObject overload branches on the reply code. Codes containing "N" compare versions, "E03000"
 * redirects to login, and other codes containing "E" toast the server message. Any other code
 * shows nothing.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * Check for update on the about page: the update dialog when the server's versionCode is newer than
 * the installed versionName (its description in the WebView, confirm opens "url"), else "up to
 * date".
 */
final class AboutCheckUpdateHandler extends g implements View.OnClickListener {
	private AboutActivity activity;
	private String url;

	AboutCheckUpdateHandler(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.optString("message");
			if (code.contains("N")) {
				JSONObject json = response.optJSONObject("data");
				// Anything but a negative comparison gives the up-to-date toast, and so does a
				// missing data object or a missing versionCode.
				if (json != null && json.has("versionCode") && AppConfig.compareVersion(activity.packageInfo.versionName, json.getString("versionCode")) < 0) {
					// url stays null when the reply has none, and onClick then only closes the
					// dialog.
					url = json.optString("url", null);
					activity.updateDialog.show();
					activity.updateDialog.titleView.setText(activity.getString(R.string.myinformation_about_checkUpdate_title_1)
							+ "\n" + activity.getString(R.string.myinformation_about_checkUpdate_title_2));
					if (json.has("description")) {
						activity.updateDialog.contentLayout.setVisibility(View.VISIBLE);
						// Closing span tags are stripped before the description is loaded as HTML
						// relative to the server url.
						activity.updateDialog.webView.loadDataWithBaseURL(ApiUrls.serverUrl,
								json.getString("description").replace("</span>", ""), "text/html", "UTF-8", null);
					} else {
						activity.updateDialog.contentLayout.setVisibility(View.GONE);
					}
					activity.updateDialog.getWindow().setLayout(activity.screenWidth, LayoutParams.WRAP_CONTENT);
					// Both buttons share this handler; onClick tells them apart by comparing the
					// clicked view with updateButton.
					activity.updateDialog.updateButton.setOnClickListener(this);
					activity.updateDialog.cancelButton.setOnClickListener(this);
				} else {
					Toast.makeText(activity, R.string.myinformation_about_checkUpdate_new, Toast.LENGTH_SHORT).show();
				}
			} else if (code.equals("E03000")) {
				LoginRedirect.redirect(activity);
			} else if (code.contains("E")) {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			// A reply without "code", or with a data object whose versionCode can't be read, ends
			// here with a network-failure toast.
			e.printStackTrace();
			Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
		}
	}

	/** Confirm opens the new version's url; both buttons close the dialog. */
	@Override
	public final void onClick(View v) {
		if (v == activity.updateDialog.updateButton && url != null) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		activity.updateDialog.dismiss();
	}

	@Override
	public final void a() {
		// The no-argument overload only dismisses the shared dialog through CommonUtils.
		CommonUtils.dismissDialog();
	}

	@Override
	public final void a(Throwable throwable) {
		Toast.makeText(activity, R.string.network_connect_fail, Toast.LENGTH_SHORT).show();
	}
}
