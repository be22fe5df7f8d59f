/*
 * Callback for requests made by loadMoreShareList: each of its three overloads first calls
 * listView.p() on the fragment's list. The JSON overload then appends the page through appendPage,
 * and the Throwable overload shows a load-more failure toast.
 */
package com.bralatix.Find;

import android.widget.Toast;

import com.rocomo.R;

import org.json.JSONObject;

final class SearchLoadMoreCallback extends com.a.a.a.g{

	private SearchResultFragment fragment;
	
	SearchLoadMoreCallback(SearchResultFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
    public final void a(Throwable e) {
        this.fragment.listView.p();
        Toast.makeText(fragment.getActivity(), R.string.src_loadmorelistfail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void a() {
        this.fragment.listView.p();
    }

    @Override
    public final void a(JSONObject response) {
        this.fragment.listView.p();
        this.fragment.appendPage(response);

    }
	
}
