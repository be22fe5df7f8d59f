/*
 * Delivers a next-page reply to ShareListFragment.onMoreListLoaded and toasts a load-more failure,
 * skipping both once the fragment has lost its activity. The no-argument override calls p() on
 * pullRefreshList whether the fragment is attached or not.
 */
package com.bralatix.Share;

import android.widget.Toast;

import com.a.a.a.g;
import com.rocomo.R;

import org.json.JSONObject;

/**
 * 下一页的回应
 */
final class MoreShareResponseHandler extends g {
	private ShareListFragment fragment;

	MoreShareResponseHandler(ShareListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void a(JSONObject response) {
		if (fragment.getActivity() == null)
			return;
		fragment.onMoreListLoaded(response);
	}

	@Override
	public final void a(Throwable error) {
		if (fragment.getActivity() != null)
			Toast.makeText(fragment.getActivity(), R.string.src_loadmorelistfail,
					Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a() {
		fragment.pullRefreshList.p();
	}
}
