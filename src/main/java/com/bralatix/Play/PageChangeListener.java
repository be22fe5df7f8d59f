/*
 * Turns the pager's selected page into the activity's tabIndex and then refreshes the add button.
 */
package com.bralatix.Play;

import android.support.v4.view.ViewPager;

/**
 * Keeps the list/map toggle button in step with the page shown.
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
	private NearbySCVfriendActivity activity;

	PageChangeListener(NearbySCVfriendActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// tabIndex counts from one, so page 0 stores 1 and page 1 stores 2; it is set before
		// updateAddButton runs.
		activity.tabIndex = position + 1;
		activity.updateAddButton();
	}
}
