/*
 * Runs a search after every edit of the search box: the text is stored as the activity's keyword,
 * and blank text (empty or only spaces) clears the share fragment's keyword and reloads it.
 * Non-blank text is searched in the share fragment when currentTab is 1 and in the user fragment
 * otherwise.
 */
package com.bralatix.Find;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher{
	private SearchActivity activity;
	
	SearchTextWatcher(SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public final void afterTextChanged(Editable s) {
        final String keyword = activity.searchEditText.getText().toString();
		activity.keyword = keyword;
        if (keyword.equals("") || keyword.trim().isEmpty()) 
        {
        	// Blank text always goes to the share fragment, even when the user tab is showing.
        	activity.shareFragment.keyword = "";
        	activity.shareFragment.loadShareList();
        } else {
        	if (activity.currentTab == 1) 
        	{
        		activity.shareFragment.search(keyword);
			}
    		else 
    		{
    			activity.userFragment.search(keyword);
			}

        }
	}
}
