/*
 * Pull listener for the search result list: a() does nothing, and b() starts a new LoadMoreTask
 * for the fragment.
 */
package com.bralatix.Find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m_2;

final class SearchRefreshListener implements m_2<ListView>{
	
	private SearchResultFragment fragment;
	
	SearchRefreshListener(SearchResultFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		
	}

	@Override
	public final void b() {
		new LoadMoreTask(fragment).execute();
	}
	
}
