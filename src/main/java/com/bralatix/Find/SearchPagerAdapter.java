/*
 * Supplies the search pager its pages straight from the activity's fragments list, returning the
 * stored instances, so count and order follow that list.
 */
package com.bralatix.Find;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class SearchPagerAdapter extends FragmentPagerAdapter {

	private SearchActivity activity;

	public SearchPagerAdapter(SearchActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final Fragment getItem(int position) {
		return activity.fragments.get(position);
	}

	@Override
	public final int getCount() {
		return activity.fragments.size();
	}
}
