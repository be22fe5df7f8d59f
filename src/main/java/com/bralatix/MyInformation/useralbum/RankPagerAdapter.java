/*
 * Serves RankActivity's fragments list to the ViewPager by position; count and items are read from
 * that list on every call, so its order fixes the page order and it must be filled before the
 * pager queries it.
 */
package com.bralatix.MyInformation.useralbum;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * ViewPager Adapter
 * 
 */
final class RankPagerAdapter extends FragmentPagerAdapter {

	private RankActivity activity;

	public RankPagerAdapter(RankActivity act,
			FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = act;
	}

	@Override
	public final int getCount() {
		return activity.fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

}
