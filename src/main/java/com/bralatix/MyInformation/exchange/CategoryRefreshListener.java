/*
 * Forwards the two m_2 callbacks to ExchangeActivity: a() reloads through loadCategories and b()
 * calls loadMoreCategories.
 */
package com.bralatix.MyInformation.exchange;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m_2;

/**
 * 下拉刷新分类，上拉加载更多
 */
final class CategoryRefreshListener implements m_2<ListView>
{
	private ExchangeActivity activity;

	CategoryRefreshListener(ExchangeActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a()
	{
		activity.loadCategories();
	}

	@Override
	public final void b()
	{
		activity.loadMoreCategories();
	}
}
