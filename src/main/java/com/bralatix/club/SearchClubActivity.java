/*
 * Searches clubs by the keyword in the filter box and pages through the results in a ListView.
 * searchClubs posts the keyword, if any, to SEARCH_CLUB, and showSearchResult replaces clubs.
 * loadMoreClubs asks for pageNumber + 1, and appendSearchResult appends that page and advances
 * pageNumber. clubs is shared with ClubListAdapter, and the scroll, item click and text listeners
 * each receive this activity. onCreate runs a first search right away.
 */
package com.bralatix.club;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.google.gson.Gson;
import com.bralatix.javaBean.Club.ClubInfo;
import com.bralatix.login.selectCountry.ClearEditText;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginRedirect;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchClubActivity extends BaseActivity implements View.OnClickListener {
	
	
	private LinearLayout backLayout;
	private ClubListAdapter adapter;
	/**
	 * Shared with ClubListAdapter; both result methods refill it in place.
	 */
	ArrayList<ClubInfo> clubs = new ArrayList<ClubInfo>();
	private Gson gson;
	ListView listView;
	ClearEditText filterEdit;
	View loadingLayout;
	// 推荐社团
	private TextView recommendText;
	
	// 页码
	private int pageNumber = 1;
	int pageSize = 30;
	
	// 是否正在加载
	boolean isLoading = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_search);
		backLayout = (LinearLayout) findViewById(R.id.toback);
		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		recommendText = (TextView) findViewById(R.id.recommend_club);
		listView = (ListView) findViewById(R.id.listV);
		// Hidden until showSearchResult finds the keyword box empty.
		recommendText.setVisibility(View.GONE);
		findViewById(R.id.loading_layout);

		adapter = new ClubListAdapter(this, clubs);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new SearchScrollListener(this));

		backLayout.setOnClickListener(this);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
		
		filterEdit.addTextChangedListener(new SearchTextWatcher(this));

		gson = new Gson();
		searchClubs();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toback:
			this.finish();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 按关键字搜索社团
	 */
	final synchronized void searchClubs() {
		// The keyword is trimmed, so whitespace-only input counts as empty and the "keyword" key
		// is left out of the body.
		String keyWord = filterEdit.getText().toString().trim();
		// Without a user token, only the src_datalose toast is shown and nothing is posted.
		if (AppConfig.userToken != null) {
			DeviceInfo deviceInfo = new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject js = new JSONObject();
			try {
				params.put("token",
						CryptoUtil.encrypt(AppConfig.userToken + ""
								+ DeviceInfo.getDeviceId()));
				if(!keyWord.equals("")){
					js.put("keyword", keyWord);
				}
				params.put("data", js.toString());
				
				HttpClient.post(this, ApiUrls.SEARCH_CLUB, params,
						new SearchResponseListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, R.string.src_datalose, Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * 加载下一页社团
	 */
	final synchronized void loadMoreClubs() {
		String keyWord = filterEdit.getText().toString().trim();
		if (AppConfig.userToken != null) {
			DeviceInfo deviceInfo = new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject js = new JSONObject();
			try {
				params.put("token",
						CryptoUtil.encrypt(AppConfig.userToken + ""
								+ DeviceInfo.getDeviceId()));
				// The next page index goes as a string, e.g. pageNumber 3 asks for "4"; the same
				// trimmed keyword is sent again.
				js.put("pageIndex", String.valueOf(pageNumber + 1));
				if(!keyWord.equals("")){
					js.put("keyword", keyWord);
				}
				// The first club's id is added as shareArticleId only when clubs is not empty;
				// unlike the member screen, the request is posted either way.
				if (clubs.size() != 0) {
					js.put("shareArticleId", clubs.get(0).getClubId());
				}
				params.put("data", js.toString());
				
				HttpClient.post(this, ApiUrls.SEARCH_CLUB, params,
						new LoadMoreResponseListener(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this, R.string.src_datalose, Toast.LENGTH_SHORT)
					.show();
		}
	}
	
	/**
	 * 显示搜索到的社团
	 * 
	 * @param response
	 */
	public synchronized final void showSearchResult(JSONObject response) {
		// A null response is ignored.
		if (response != null) {
			try {
				String code = response.getString("code");
				String msg = response.getString("message");
				if (code.equals(AppConfig.SUCCESS_CODE)) {
					clubs.clear();
					JSONArray resultList = response.getJSONObject("data")
							.getJSONArray("data");
					for (int i = 0; i < resultList.length(); i++) {
						JSONObject nowResult = resultList.getJSONObject(i);
						ClubInfo nowClubInfo = new ClubInfo();
						nowClubInfo = gson.fromJson(nowResult.toString(),
								ClubInfo.class);
						clubs.add(nowClubInfo);
					}
					// The box is read when the response arrives, not when the request was sent, so
					// text typed in between decides whether recommend_club shows.
					if(filterEdit.getText().toString().trim().equals(""))
						recommendText.setVisibility(View.VISIBLE);
					else
						recommendText.setVisibility(View.GONE);
					// A new result set always restarts paging at page 1.
					pageNumber = 1;
					adapter.notifyDataSetChanged();
				} else if (code.equals("")) {
					LoginRedirect.redirect(SearchClubActivity.this);
				} else {
					Toast.makeText(SearchClubActivity.this, R.string.src_getlistfail,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// After a failure the recommend text is hidden; clubs may already be cleared or
				// partly refilled without an adapter refresh.
				recommendText.setVisibility(View.GONE);
			}

		}
	}
	/**
	 * 增加搜索结果
	 * 
	 * @param response
	 */
	public synchronized final void appendSearchResult(JSONObject response) {
		// Any exception, including one from a null response, is swallowed.
		try {
			String code = response.getString("code");
			String msg = response.getString("message");
			ArrayList<ClubInfo> extraClubs = new ArrayList<ClubInfo>();
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				JSONArray resultList = response.getJSONObject("data")
						.getJSONArray("data");
				// An empty page leaves clubs and pageNumber untouched, so the next loadMoreClubs
				// asks for the same index; e.g. with pageNumber 2 it keeps requesting "3".
				if (resultList.length() > 0) {
					for (int i = 0; i < resultList.length(); i++) {
						JSONObject nowResult = resultList.getJSONObject(i);
						ClubInfo nowClubInfo = new ClubInfo();
						nowClubInfo = gson.fromJson(nowResult.toString(),
								ClubInfo.class);
						extraClubs.add(nowClubInfo);
					}
					clubs.addAll(extraClubs);
					pageNumber++;
					adapter.notifyDataSetChanged();
				}
			} else {
				Toast.makeText(SearchClubActivity.this, R.string.src_getlistfail,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}
	
}
