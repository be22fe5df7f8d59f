/*
 * Callback for first-page search requests: a JSON reply is handed to the fragment's
 * handleFirstPage, while the Throwable overload does nothing.
 */
package com.bralatix.Find;


import org.json.JSONObject;

final class SearchJsonCallback extends com.a.a.a.g{

	private SearchResultFragment fragment;
	
	SearchJsonCallback(SearchResultFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
    public final void a(Throwable e) {
    }

    @Override
    public final void a(JSONObject response) {
        this.fragment.handleFirstPage(response);

    }
	
}
