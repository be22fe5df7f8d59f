/*
 * When run, sets one TextView to GONE, so it is hidden and takes no layout space.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;
import android.widget.TextView;

final class HideViewRunnable implements Runnable {
	private TextView textView;

	HideViewRunnable(TextView textViewParam) {
		this.textView = textViewParam;
	}

	@Override
	public final void run() {
		this.textView.setVisibility(View.GONE);
	}
}
