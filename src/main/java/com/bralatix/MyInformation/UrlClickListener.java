/*
 * On tap, opens the JSON's "url" value with an ACTION_VIEW intent from the dialog host's activity,
 * then dismisses that activity's shareDialog.
 */
package com.bralatix.MyInformation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * URL打开Click Listener
 *
 */
final class UrlClickListener implements View.OnClickListener {
	/**
	 * DialogHost
	 */
	private DialogHost dialogHost;

	/**
	 * JSON
	 */
	private JSONObject json;

	/**
	 * Constructs a UrlClickListener
	 *
	 * @param dialogHost dialogHost
	 * @param json JSON
	 */
	UrlClickListener(final DialogHost dialogHost, final JSONObject json) {
		this.dialogHost = dialogHost;
		this.json = json;
	}

	@Override
	public final void onClick(final View v) {
		String url = null;

		if (json.has("url")) {
			try {
				// Escaped slashes "\/" become "/"; a JSONException is logged and leaves url null.
				url = json.getString("url").replace("\\/", "/");
			} catch (final JSONException e) {
				e.printStackTrace();
			}
		}

		// With no url nothing is started, but the dialog below is dismissed either way.
		if (url != null) {
			final Uri uri = Uri.parse(url);
			final Intent mIntent = new Intent(Intent.ACTION_VIEW, uri);
			dialogHost.activity.startActivity(mIntent);
		}

		dialogHost.activity.shareDialog.dismiss();
	}
}
