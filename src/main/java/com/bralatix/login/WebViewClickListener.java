/*
 * Opens WebViewActivity when the advertisement image is clicked, with the activity's advUrl as the
 * "title" extra and statusText as the "url" extra. Both values are read at click time, so later
 * changes on the activity are picked up. The new screen slides in from the right.
 */
package com.bralatix.login;

import android.content.Intent;
import android.view.View;

import com.rocomo.R;

final class WebViewClickListener implements View.OnClickListener {
	private final ShareFileCallback shareFileCallback;

	WebViewClickListener(ShareFileCallback shareFileCallback) {
		this.shareFileCallback = shareFileCallback;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(shareFileCallback.activity,
				com.bralatix.MyInformation.WebViewActivity.class);
		intent.putExtra("title", shareFileCallback.activity.advUrl);
		intent.putExtra("url", shareFileCallback.activity.statusText);
		shareFileCallback.activity.startActivity(intent);
		shareFileCallback.activity.overridePendingTransition(
				R.anim.slide_right_in, R.anim.slide_left_out);
	}
}
