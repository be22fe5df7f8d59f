/*
 * Copies each newly selected ViewPager page index into GuideActivity.currentPage, which
 * GuideButtonListener tests for page 2; the scroll callbacks do nothing.
 */
package com.bralatix.login;

import android.support.v4.view.ViewPager;

public final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	private GuideActivity activity;
	
	public GuidePageChangeListener(GuideActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		this.activity.currentPage = arg0;	}

}
