package com.bralatix.Find;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

final class SearchJsonCallback extends JsonHttpResponseHandler{

	private SearchResultFragment fragment;
	
	SearchJsonCallback(SearchResultFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
    public final void onFailure(Throwable e) {
        new StringBuilder(" onFailure").append(e.toString());
    }

    @Override
    public final void onSuccess(JSONObject response) {
        response.toString();
        this.fragment.handleFirstPage(response);

    }
	
}
