/*
 * Serves pages from EventsListGoogleFragmentActivity.fragments. It reads that list on every call,
 * so the list's size and order decide the page count and which fragment each position gets.
 */
package com.bralatix.Find;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class GoogleEventsPagerAdapter extends FragmentPagerAdapter {

	private EventsListGoogleFragmentActivity activity;

	GoogleEventsPagerAdapter(EventsListGoogleFragmentActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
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
