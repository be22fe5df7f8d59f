/*
 * Serves the pager's pages straight from the activity's fragments list, so count and order follow
 * that list at each call.
 */
package com.bralatix.Play;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class PagerAdapter2 extends FragmentPagerAdapter {

	private NearbySCVfriendActivity activity;

	PagerAdapter2(NearbySCVfriendActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// Read live rather than copied, so changes to the list reach the pager only when it next
		// asks.
		return activity.fragments.size();
	}

	@Override
	public final Fragment getItem(int position) {
		return activity.fragments.get(position);
	}
}
