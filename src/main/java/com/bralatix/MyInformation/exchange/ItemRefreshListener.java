/*
 * Forwards the two callbacks of the list's refresh interface to ExchangeListActivity: a() calls
 * loadItems and b() calls loadMoreItems.
 */
package com.bralatix.MyInformation.exchange;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m_2;

/**
 * 下拉刷新列表，上拉加载更多
 */
final class ItemRefreshListener implements m_2<ListView>
{
	private ExchangeListActivity activity;

	ItemRefreshListener(ExchangeListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		activity.loadItems();
	}

	@Override
	public final void b()
	{
		activity.loadMoreItems();
	}
}
