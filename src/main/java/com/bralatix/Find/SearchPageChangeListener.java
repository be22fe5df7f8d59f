/*
 * Mirror of the radio-tab listener for swipes: when the pager settles on page 0 or 1, it records
 * currentTab, checks the matching radio button and, if the keyword has non-space text, searches in
 * that page's fragment.
 */
package com.bralatix.Find;

import android.support.v4.view.ViewPager;

import com.rocomo.R;

final class SearchPageChangeListener implements ViewPager.OnPageChangeListener{
	private SearchActivity activity;
	
	SearchPageChangeListener(SearchActivity activity){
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
       switch (position) {
		case 0:
		   activity.currentTab = 0;
		   activity.tabGroup.check(R.id.user);
			// Empty or spaces-only keywords skip the search and leave the fragment's current
			// results.
			if(!activity.keyword.equals("") && !activity.keyword.trim().isEmpty())
	        {
		       activity.userFragment.search(activity.keyword);
	        }
			break;
		case 1:
			activity.currentTab = 1;
			activity.tabGroup.check(R.id.share);
			if(!activity.keyword.equals("") && !activity.keyword.trim().isEmpty())
	        {
		       activity.shareFragment.search(activity.keyword);
	        }
			break;
		default:
			break;
		}
    }
    
}
