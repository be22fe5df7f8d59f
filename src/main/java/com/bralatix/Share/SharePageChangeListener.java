/*
 * Keeps the tab strip in step with swiping by sending each selected page to selectTab. That method
 * skips setCurrentItem when the pager is already on the page, so the two do not loop. Scroll
 * events are ignored.
 */
package com.bralatix.Share;

import android.support.v4.view.ViewPager;

final class SharePageChangeListener implements ViewPager.OnPageChangeListener {
	private ShareTabFragment tabFragment;

	SharePageChangeListener(ShareTabFragment tabFragment) {
		super();
		this.tabFragment = tabFragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		this.tabFragment.selectTab(position);
	}
}
