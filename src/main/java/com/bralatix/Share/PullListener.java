/*
 * Its a() override starts a RefreshTask2 for a delayed first-page reload; b() asks the fragment
 * for the next page of its current listType.
 */
package com.bralatix.Share;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m_2;

/**
 * 下拉刷新第一页，上拉加载下一页
 */
final class PullListener implements m_2<ListView> {
	private ShareListFragment fragment;

	PullListener(ShareListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a() {
		new RefreshTask2(fragment).execute();
	}

	@Override
	public final void b() {
		ShareListFragment.requestMoreList(fragment, fragment.listType);
	}
}
