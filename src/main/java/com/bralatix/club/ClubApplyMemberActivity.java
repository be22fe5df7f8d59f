/*
 * Lists the pending applications to join the user's clubs and sends approve or reject decisions
 * for them. It starts from the ClubApplyMember list passed in the intent extras. loadApplyMembers
 * fetches a fresh copy from the apply-list endpoint, and handleMemberList replaces the contents of
 * the shared members list in place, so the adapter that holds the same list sees the change.
 * approveMember posts a decision to CLUB_APPROVE, and the adapter is given handler so it can hand
 * work back to this activity.
 */
package com.bralatix.club;

import com.loopj.android.http.RequestParams;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.b.a.b.f_2;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.javaBean.Club.ClubApplyMember;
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

public class ClubApplyMemberActivity extends BaseActivity implements
		OnClickListener {
	
	private LinearLayout backLayout;
	
	ClubApplyMemberAdapter memberAdapter;
	ArrayList<ClubApplyMember> members = new ArrayList<ClubApplyMember>();
	PullToRefreshListView refreshList;
	
	RelativeLayout progressLayout;
	
	private Gson gson;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_memberlist);
		
		gson = new Gson();
		
		Bundle extraBundle = this.getIntent().getExtras();

		ArrayList<ClubApplyMember> args = extraBundle
				.getParcelableArrayList("ClubApplyMember");
		// Keeps the empty default list when the extra is absent, so members is non-null when the
		// adapter is built.
		if (args != null) {
			members = extraBundle
					.getParcelableArrayList("ClubApplyMember");
		}
		
		backLayout = (LinearLayout) findViewById(R.id.toback);
		refreshList = (PullToRefreshListView) findViewById(R.id.listV);
		progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
		

		
		// handler is already set here because field initialisers run before onCreate. The adapter
		// keeps this exact list, which is why handleMemberList clears and refills it instead of
		// assigning a new one.
		memberAdapter = new ClubApplyMemberAdapter(this, members,handler);
		refreshList.a(com.handmark.pulltorefresh.library.j.PULL_FROM_START);
		refreshList.a(memberAdapter);
		refreshList.a(new ApplyMemberRefreshListener(this));
		
	    refreshList.a(new com.b.a.b.f.b(f_2.a()));
		
		backLayout.setOnClickListener(this);
		refreshList.a(new ApplyMemberItemClickListener());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toback:
			finish();
			break;

		default:
			break;
		}

	}

	

	private Handler handler = new ApplyMemberHandler(this);
	
	final void loadApplyMembers() {
		progressLayout.setVisibility(View.VISIBLE);
		new DeviceInfo();
		RequestParams params = new RequestParams();
		try {
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken+""+DeviceInfo.getDeviceId()));
			HttpClient.post(ClubApplyMemberActivity.this,
					ApiUrls.CLUB_APPLY_LIST, params, new ApplyMemberListResponseHandler(ClubApplyMemberActivity.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends the token plus a data field holding JSON text such as
	 * {"clubId":"c1","userId":"u9","approveStatus":1}. The response handler also receives userId
	 * and approveStatus.
	 */
	final void approveMember(String clubId, String userId, int approveStatus) {
		progressLayout.setVisibility(View.VISIBLE);
		new DeviceInfo();
		RequestParams params = new RequestParams();
		JSONObject datainfo = new JSONObject();
		try {
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken+""+DeviceInfo.getDeviceId()));
			datainfo.put("clubId", clubId);
			datainfo.put("userId", userId);
			datainfo.put("approveStatus", approveStatus);
			params.put("data", datainfo.toString());
			HttpClient.post(ClubApplyMemberActivity.this,
					ApiUrls.CLUB_APPROVE, params, new ApproveResponseHandler(ClubApplyMemberActivity.this, userId, approveStatus));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Synchronized on the activity. A null response is ignored. On the success code the list is
	 * cleared and rebuilt from data with Gson. Other codes either redirect through LoginRedirect
	 * or toast a failure, and a missing key throws and ends processing silently.
	 */
	public final synchronized void handleMemberList(JSONObject response) {
		if (response != null) {
			try {
				String code = response.getString("code");
				response.getString("message");

				if (code.equals(AppConfig.SUCCESS_CODE)) {
					members.clear();
					final JSONArray members0 = response.getJSONArray("data");
					for (int i = 0; i < members0.length(); i++) {
						JSONObject member = members0.getJSONObject(i);
						ClubApplyMember info = new ClubApplyMember();
						info = gson.fromJson(member.toString(),
								ClubApplyMember.class);
						members.add(info);
					}

					memberAdapter.notifyDataSetChanged();
				}else if (code.equals("")) {
					
					LoginRedirect.redirect(ClubApplyMemberActivity.this);
				} 
				else {

					Toast.makeText(ClubApplyMemberActivity.this, R.string.src_getlistfail, Toast.LENGTH_SHORT)
							.show();
				}

				

			} catch (Exception e) {
			}

		}
	}
	
}
