/*
 * Restyles the two tab labels of the my-events screen when the pager settles on a page: the
 * selected page's label gets the text_color colour and the other the cannotcomment colour. Only
 * pages 0 (join) and 1 (publish) are handled; both underlines are set to GONE in either case, and
 * scroll callbacks are ignored.
 */
package com.bralatix.Find;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.rocomo.R;

final class EventsPageChangeListener implements ViewPager.OnPageChangeListener{
	private MyEventsListFragmentActivity activity;
	
	
	EventsPageChangeListener(MyEventsListFragmentActivity activity){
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
		// Any other position leaves the labels as they are.
		switch (position) {
		case 0:
			activity.joinTextView.setTextColor(activity.getResources().getColor(R.color.text_color));
			activity.publishTextView.setTextColor(activity.getResources().getColor(R.color.cannotcomment));
			activity.joinUnderline.setVisibility(View.GONE);
			activity.publishUnderline.setVisibility(View.GONE);
			break;

		case 1:
			activity.joinTextView.setTextColor(activity.getResources().getColor(R.color.cannotcomment));
			activity.publishTextView.setTextColor(activity.getResources().getColor(R.color.text_color));
			activity.joinUnderline.setVisibility(View.GONE);
			activity.publishUnderline.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
	
}
