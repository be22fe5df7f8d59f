// Stand-in for Android-PullToRefresh's PullToRefreshListView (Maven Central serves the library only as an apklib):
// a q (PullToRefreshBase) holding a plain ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends q {
	private ListView listView;

	public PullToRefreshListView(Context context) {
		super(context);
		init(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		listView = new ListView(context);
		listView.setId(android.R.id.list);
		// No loading header or footer is added, unlike the library's pull indicator.
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** setAdapter */
	public final void a(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	/** setOnItemClickListener */
	public final void a(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/** setSelection */
	public final void b(int position) {
		listView.setSelection(position);
	}

	/** setOnScrollListener */
	public final void a(AbsListView.OnScrollListener listener) {
		listView.setOnScrollListener(listener);
	}

	/** setEmptyView */
	public final void a(View emptyView) {
		// Just calls ListView.setEmptyView; the library also moves the view into its own wrapper,
		// so here the caller must place it.
		listView.setEmptyView(emptyView);
	}

	public final void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	@Override
	protected boolean isAtStart() {
		if (listView.getCount() == 0 || listView.getChildCount() == 0)
			return true;
		View first = listView.getChildAt(0);
		return listView.getFirstVisiblePosition() == 0 && first.getTop() >= listView.getPaddingTop();
	}

	@Override
	protected boolean isAtEnd() {
		if (listView.getCount() == 0 || listView.getChildCount() == 0)
			return true;
		View last = listView.getChildAt(listView.getChildCount() - 1);
		return listView.getLastVisiblePosition() == listView.getCount() - 1
				&& last.getBottom() <= listView.getHeight() - listView.getPaddingBottom();
	}
}
