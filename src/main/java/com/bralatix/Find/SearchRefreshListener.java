package com.bralatix.Find;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>{
	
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
