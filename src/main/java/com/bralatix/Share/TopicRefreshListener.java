/*
 * Maps callback a to a new RefreshTask and callback b to a new DelayedRefreshTask for the topic
 * activity, each started with execute.
 */
package com.bralatix.Share;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.m_2;

/**
 * 实现话题上拉下拉监听，处理刷新
 *
 */
final class TopicRefreshListener implements m_2<ListView> {
	private TopicActivity activity;

	TopicRefreshListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		new RefreshTask(activity, (byte) 0).execute();
	}

	@Override
	public final void b() {
		new DelayedRefreshTask(activity, (byte) 0).execute();
	}
}
