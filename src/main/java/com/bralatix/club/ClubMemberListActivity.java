/*
 * Loads every member of a club in one request and shows them in a plain ListView for picking.
 * onCreate reads the ClubInfo extra, attaches the ClubMemberListAdapter, a ServiceAdapter item
 * click listener and a FilterTextWatcher on the filter box. It then posts the clubId with pageSize
 * 1000 to CLUB_MEMBER_LIST, and MemberListResponseListener receives the reply. showMembers refills
 * members, which the adapter shares, and refreshes the view.
 */
package com.bralatix.club;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.b.a.b.f_2;
import com.google.gson.Gson;
import com.bralatix.javaBean.Club.ClubInfo;
import com.bralatix.javaBean.Club.ClubMember;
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

public class ClubMemberListActivity extends BaseActivity implements
		View.OnClickListener {
	
	private LinearLayout backLayout;
	private TextView titleText;
	private ListView listView;
	private Gson gson;

	ClubMemberListAdapter adapter;
	/**
	 * Shared with the adapter created in onCreate; showMembers refills it in place.
	 */
	ArrayList<ClubMember> members = new ArrayList<ClubMember>();
	ClearEditText filterEdit;
	RelativeLayout progressLayout;

	private ClubInfo clubInfo;
	private String clubId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_member_list_select);
		gson = new Gson();
		// Needs a ClubInfo parcelable under "clubInfo"; missing extras make the getClubId call
		// throw.
		clubInfo = getIntent().getExtras().getParcelable("clubInfo");
		clubId = clubInfo.getClubId();
		backLayout = (LinearLayout) findViewById(R.id.toback);
		titleText = (TextView) findViewById(R.id.titleTx);
		listView = (ListView) findViewById(R.id.listV);
		filterEdit = (ClearEditText) findViewById(R.id.filter_edit);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		titleText.setText(getString(R.string.select_response_name));

		adapter = new ClubMemberListAdapter(ClubMemberListActivity.this,
				members);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new com.b.a.b.f.b(f_2.a()));
		backLayout.setOnClickListener(this);
		
		listView.setOnItemClickListener(new ServiceAdapter(this));
		
		filterEdit.addTextChangedListener(new FilterTextWatcher(this));

		// 加载社团所有人员
		progressLayout.setVisibility(View.VISIBLE);
		new DeviceInfo();
		RequestParams params = new RequestParams();
		JSONObject js = new JSONObject();
		try {
			params.put("token",
					CryptoUtil.encrypt(AppConfig.userToken + ""
							+ DeviceInfo.getDeviceId()));
			js.put("clubId", this.clubId);
			// A page size of 1000 lets one request fill the selection list; this screen has no
			// load-more path.
			js.put("pageSize", 1000);
			params.put("data", js.toString());
			HttpClient.post(this, ApiUrls.CLUB_MEMBER_LIST, params,
					new MemberListResponseListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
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
	 * A success code clears the list and rebuilds it from data.data through Gson. An empty code
	 * calls LoginRedirect.redirect, and any other code shows src_getlistfail. A null response does
	 * nothing, and exceptions are swallowed, which can leave the list cleared without an adapter
	 * refresh.
	 */
	public synchronized final void showMembers(JSONObject response) {
		if (response != null) {
			try {
				String code = response.getString("code");
				String msg = response.getString("message");
				if (code.equals(AppConfig.SUCCESS_CODE)) {
					members.clear();
					JSONArray resultList = response.getJSONObject("data")
							.getJSONArray("data");
					for (int i = 0; i < resultList.length(); i++) {
						JSONObject nowResult = resultList.getJSONObject(i);
						ClubMember nowClubInfo = new ClubMember();
						nowClubInfo = gson.fromJson(nowResult.toString(),
								ClubMember.class);
						members.add(nowClubInfo);
					}
					adapter.notifyDataSetChanged();
				} else if (code.equals("")) {
					LoginRedirect.redirect(ClubMemberListActivity.this);
				} else {
					Toast.makeText(ClubMemberListActivity.this,
							R.string.src_getlistfail, Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event finishes the screen, with the
		// slide_left_in/slide_right_out transition; repeated back events and all other keys go to
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			this.finish();
			overridePendingTransition(R.anim.slide_left_in,
					R.anim.slide_right_out);
			return true;
		} else
			return super.onKeyDown(keyCode, event);

	}

}
