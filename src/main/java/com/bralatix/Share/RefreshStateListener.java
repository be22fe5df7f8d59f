/*
 * Each call of a(q) starts a RefreshTask2, which reloads the fragment's first page after about a
 * second.
 */
package com.bralatix.Share;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.k;
import com.handmark.pulltorefresh.library.q;

/**
 * 下拉刷新列表第一页
 */
final class RefreshStateListener implements k<ListView> {
	private ShareListFragment fragment;

	RefreshStateListener(ShareListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(q refreshView) {
		new RefreshTask2(fragment).execute();
	}
}
