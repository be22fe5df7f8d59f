/*
 * Forwards each page selection to the activity so its current/total label follows the page the
 * pager settles on.
 */
package com.bralatix.Share.picRead;

import android.support.v4.view.ViewPager;

final class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	private ImagePagerActivity activity;

	ImagePageChangeListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		activity.showIndicator(position);
	}
}
