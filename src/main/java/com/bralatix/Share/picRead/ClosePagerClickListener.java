/*
 * Finishes the given ImagePagerActivity on a click; ImagePagerAdapter sets one on each page image.
 */
package com.bralatix.Share.picRead;

import android.view.View;

final class ClosePagerClickListener implements View.OnClickListener {
	private ImagePagerActivity activity;

	ClosePagerClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
