/*
 * Serves the my-events pager its pages straight from the activity's items list, so page count and
 * order follow that list.
 */
package com.bralatix.Find;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class MyEventsPagerAdapter extends FragmentPagerAdapter {

	private MyEventsListFragmentActivity activity;

	public MyEventsPagerAdapter(MyEventsListFragmentActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.items.size();
	}

	@Override
	public final Fragment getItem(int position) {
		// Returns the stored fragment instance; FragmentPagerAdapter calls this only when no
		// fragment for the position is attached yet.
		return activity.items.get(position);
	}
}
