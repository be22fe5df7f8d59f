/*
 * Keeps RankActivity in step with the ViewPager: each page selection stores the one-based page
 * number in currentPage (position 0 becomes 1) and calls refreshPage; scroll callbacks do nothing.
 */
package com.bralatix.MyInformation.useralbum;

import android.support.v4.view.ViewPager;

/**
 * ViewPager滑动监听
 * 
 */
final class RankPageChangeListener implements
		ViewPager.OnPageChangeListener {

	private RankActivity activity;

	RankPageChangeListener(RankActivity act) {
		this.activity = act;
	}

	@Override
	public final void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public final void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public final void onPageSelected(int position) {
		activity.currentPage = position + 1;
		activity.refreshPage();
	}
}
