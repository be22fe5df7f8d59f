package com.bralatix.Find;


import org.json.JSONObject;

final class SearchJsonCallback extends com.a.a.a.g{

	private SearchResultFragment fragment;
	
	SearchJsonCallback(SearchResultFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
    public final void a(Throwable e) {
        new StringBuilder(" onFailure").append(e.toString());
    }

    @Override
    public final void a(JSONObject response) {
        response.toString();
        this.fragment.handleFirstPage(response);

    }
	
}
