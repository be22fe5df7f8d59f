/*
 * Serves the tab fragment's pre-built list fragments to the ViewPager. The fragments list is read
 * on every call, so the pages and their count follow that list's order and size.
 */
package com.bralatix.Share;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class SharePagerAdapter extends FragmentPagerAdapter {
	private ShareTabFragment tabFragment;

	public SharePagerAdapter(final ShareTabFragment tabFragment, final FragmentManager fm) {
		super(fm);
		this.tabFragment = tabFragment;
	}

	@Override
	public final Fragment getItem(final int index) {
		return this.tabFragment.fragments.get(index);
	}

	@Override
	public final int getCount() {
		return this.tabFragment.fragments.size();
	}
}
