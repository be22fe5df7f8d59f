/*
 * Keeps the search pager in step with the radio tabs: the user tab shows page 0 and the share tab
 * page 1, and currentTab records the choice. If the current keyword has any non-space character,
 * the matching fragment is asked to search it.
 */
package com.bralatix.Find;

import android.widget.RadioGroup;

import com.rocomo.R;

final class SearchCheckedChangeListener implements RadioGroup.OnCheckedChangeListener{
	private SearchActivity activity;
	
	SearchCheckedChangeListener(SearchActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		if(checkedId == R.id.user) {
			activity.currentTab = 0;
			activity.pager.setCurrentItem(0);
			// The trim check also skips keywords made only of spaces.
			if(!activity.keyword.equals("") && !activity.keyword.trim().isEmpty())
	        {
		     activity.userFragment.search(activity.keyword);
	        }
		} else if(checkedId == R.id.share) {
			activity.currentTab = 1;
			activity.pager.setCurrentItem(1);
			if(!activity.keyword.equals("") && !activity.keyword.trim().isEmpty())
	        {
		     activity.shareFragment.search(activity.keyword);
	        }
		}
		
	}

}
