/*
 * Builds the search screen: a ViewPager over two SearchResultFragment pages, with user at position
 * 0 and share at position 1, kept in fragments for the pager adapter. Tab checks, page swipes and
 * typing each go to a helper listener that gets this activity and works on its package-visible
 * fields, such as keyword and currentTab. The share tab is checked last, after the listener is
 * attached, so the listener sees that first selection.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.bralatix.util.BaseActivity2;
import com.rocomo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search by keyword: two tabs (user, share), each a page of results that follows the typed text.
 */
public class SearchActivity extends BaseActivity2 implements View.OnClickListener {
	List<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Starts at 1, the share page's index in fragments. onActivityResult reads it to choose which
	 * fragment receives the result.
	 */
	int currentTab = 1;
	RadioGroup tabGroup;
	String keyword = "";
	ViewPager pager;
	EditText searchEditText;
	SearchResultFragment shareFragment;
	SearchResultFragment userFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_search_activity);
		findViewById(R.id.backImageButton).setOnClickListener(this);
		tabGroup = (RadioGroup) findViewById(R.id.tabGroup);
		pager = (ViewPager) findViewById(R.id.viewPager);
		searchEditText = (EditText) findViewById(R.id.searchEditText);
		userFragment = new SearchResultFragment();
		shareFragment = new SearchResultFragment();
		fragments.add(userFragment);
		fragments.add(shareFragment);
		// The adapter is given this activity and can read fragments from it, so both pages are
		// added first.
		pager.setAdapter(new SearchPagerAdapter(this, getSupportFragmentManager()));
		pager.setOnPageChangeListener(new SearchPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new SearchCheckedChangeListener(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
		tabGroup.check(R.id.share);
	}

	/** A post opened from the results (ShareListAdapter starts it from here, 177) answers to the tab showing. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		(currentTab == 1 ? shareFragment : userFragment).onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Only the back button uses this listener, so any click closes the screen.
		finish();
	}
}
