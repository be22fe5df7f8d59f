/*
 * Routes a first-page list reply to its ShareListFragment: a(JSONObject) clears useCache and
 * passes the JSON with listType to onListLoaded, a(Throwable) shows a list-load failure toast, and
 * a() calls p() on the fragment's pull-refresh list.
 */
package com.bralatix.Share;

import android.widget.Toast;

import com.a.a.a.g;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 列表第一页的回应
 */
final class ShareListResponseHandler extends g {
	private ShareListFragment fragment;
	private int listType;

	ShareListResponseHandler(ShareListFragment fragment, int listType) {
		this.fragment = fragment;
		this.listType = listType;
	}

	@Override
	public final void a(JSONObject response) {
		// A fragment no longer attached to an activity ignores the reply.
		if (fragment.getActivity() == null)
			return;
		fragment.useCache = false;
		fragment.onListLoaded(response, listType);
	}

	@Override
	public final void a(Throwable error) {
		if (fragment.getActivity() != null)
			Toast.makeText(fragment.getActivity(), R.string.src_getlistfail,
					Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a() {
		fragment.pullRefreshList.p();
	}
}
