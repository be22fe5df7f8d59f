/*
 * Shows a club's members in a pull-to-refresh list and sends member requests to the server. Each
 * request carries a token encrypted from the user token joined with the device id, plus a JSON
 * body sent as the string parameter "data". loadMembers posts the clubId and showMembers replaces
 * the list; loadMoreMembers asks for pageNumber + 1, and appendMembers adds that page and advances
 * pageNumber. members is shared with the DialogueMessage adapter, so each change to it is followed
 * by notifyDataSetChanged. manageMember posts one userId to MANAGE_CLUB_MEMBER and passes the
 * reply to ManageMemberResponseListener.
 */
package com.bralatix.club;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.b.a.b.f_2;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.j;
import com.bralatix.javaBean.Club.ClubInfo;
import com.bralatix.javaBean.Club.ClubMember;
import com.bralatix.ui.dialog.ConfirmDialog;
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

public class ClubMemberActivity extends BaseActivity implements
		View.OnClickListener {
	
	private LinearLayout backLayout;
	
	/**
	 * The adapter is given this instance in onCreate, so the list is cleared and refilled in place
	 * rather than reassigned.
	 */
	ArrayList<ClubMember> members = new ArrayList<ClubMember>();
	DialogueMessage adapter;
	private Gson gson;
	String clubId;
	/**
	 * Index of the last page held. showMembers resets it to 1, each non-empty appendMembers page
	 * raises it by one, and loadMoreMembers asks for pageNumber + 1.
	 */
	int pageNumber = 1;
	PullToRefreshListView memberListView;
	RelativeLayout progressLayout;
	
	private ClubInfo clubInfo;
	
	ConfirmDialog confirmDialog;
	private boolean isManager;
	
    private Handler handler = new ClubMemberHandler(this);

	/**
	 * 针对某个成员向服务器发送请求
	 * 
	 * @param userId
	 */
	static void manageMember(ClubMemberActivity activity, String userId) {
		activity.progressLayout.setVisibility(View.VISIBLE);
		new DeviceInfo();
		RequestParams params = new RequestParams();
		JSONObject js = new JSONObject();
		try {
			params.put("token",
					CryptoUtil.encrypt(AppConfig.userToken + ""
							+ DeviceInfo.getDeviceId()));
			// Both ids go into the JSON body, which is sent next to the token as the single string
			// parameter "data".
			js.put("clubId", activity.clubId);
			js.put("userId", userId);
			params.put("data", js.toString());
			HttpClient.post(activity, ApiUrls.MANAGE_CLUB_MEMBER, params,
					new ManageMemberResponseListener(activity, userId));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_memberlist);
		gson = new Gson();
		Bundle bundle = getIntent().getExtras();
		// The starting intent must carry a ClubInfo parcelable under "clubInfo"; without extras or
		// that entry, the getClubId call that follows throws.
		clubInfo = bundle.getParcelable("clubInfo");
		clubId = clubInfo.getClubId();
		backLayout = (LinearLayout) findViewById(R.id.toback);
		memberListView = (PullToRefreshListView) findViewById(R.id.listV);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		// The adapter is built while isManager still holds its default false, so managerMode is
		// copied onto the adapter below, after the extra has been read.
		adapter = new DialogueMessage(ClubMemberActivity.this, members, handler, isManager);
		// The list starts in j.PULL_FROM_START; showMembers moves it to j.BOTH only when a
		// response holds exactly 30 members.
		memberListView.a(j.PULL_FROM_START);
		memberListView.a(adapter);
		memberListView.a(new ClubMemberRefreshListener(this));
		memberListView.a(new com.b.a.b.f.b(f_2.a()));
		backLayout.setOnClickListener(this);
		memberListView.a(new EmptyItemClickListener());
		// Falls back to false when the "isManager" extra is absent.
		isManager = bundle.getBoolean("isManager",false);
		adapter.managerMode = this.isManager;
		loadMembers();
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
	 * Sends only the clubId, with no page index, and LoadMembersResponseListener receives the
	 * reply.
	 */
	final void loadMembers() {
		progressLayout.setVisibility(View.VISIBLE);
		new DeviceInfo();
		RequestParams params = new RequestParams();
		JSONObject js = new JSONObject();
		try {
			params.put("token",
					CryptoUtil.encrypt(AppConfig.userToken + ""
							+ DeviceInfo.getDeviceId()));
			js.put("clubId", this.clubId);
			params.put("data", js.toString());
			HttpClient.post(this, ApiUrls.CLUB_MEMBER_LIST, params,
					new LoadMembersResponseListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Rebuilds the whole list from a response shaped {code, message, data:{data:[...]}}, mapping
	 * each element to ClubMember with Gson. AppConfig.SUCCESS_CODE refills the list, an empty code
	 * calls LoginRedirect.redirect, and any other code shows a src_getlistfail toast. A null
	 * response does nothing. Exceptions are swallowed, so a parse failure can leave members
	 * cleared or partly refilled with no adapter refresh.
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
					// A freshly loaded list always counts as page 1, whatever page was held
					// before.
					pageNumber = 1;
					// Exactly 30 members switches the list to j.BOTH. Any other count, such as 29
					// or 31, keeps j.PULL_FROM_START, so only a count of exactly 30 changes the
					// mode.
					if (30 == members.size()) {// 可以进行刷新
						memberListView.a(j.BOTH);
					} else {
						memberListView.a(j.PULL_FROM_START);
					}
					adapter.notifyDataSetChanged();
				} else if (code.equals("")) {
					LoginRedirect.redirect(ClubMemberActivity.this);
				} else {
					Toast.makeText(ClubMemberActivity.this, R.string.src_getlistfail,
							Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
			}

		}
	}
	/**
	 * 加载更多成员的回调
	 * 
	 * @param response
	 */
	public synchronized final void appendMembers(JSONObject response) {
		try {
			String code = response.getString("code");
			String msg = response.getString("message");
			ArrayList<ClubMember> extraMembers = new ArrayList<ClubMember>();
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				JSONArray resultList = response.getJSONObject("data")
						.getJSONArray("data");
				// A page shorter than 30, even an empty one, sets j.PULL_FROM_START. For example,
				// a second page of 12 adds 12 members, moves pageNumber from 1 to 2 and leaves
				// j.BOTH.
				if (30 > resultList.length()) {
					memberListView.a(j.PULL_FROM_START);
				}
				// An empty page changes neither members nor pageNumber, so the next
				// loadMoreMembers asks for the same index again.
				if (resultList.length() > 0) {
					for (int i = 0; i < resultList.length(); i++) {
						JSONObject nowResult = resultList.getJSONObject(i);
						ClubMember nowClubInfo = new ClubMember();
						nowClubInfo = gson.fromJson(nowResult.toString(),
								ClubMember.class);
						extraMembers.add(nowClubInfo);
					}
					members.addAll(extraMembers);
					pageNumber++;
					adapter.notifyDataSetChanged();
				}
			} else {
				// Here every non-success code, including an empty one, only shows the failure
				// toast; unlike showMembers, it does not redirect to login.
				Toast.makeText(ClubMemberActivity.this, R.string.src_getlistfail,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 加载下一页成员
	 */
	static void loadMoreMembers(ClubMemberActivity activity) {
		// Without a user token, only the src_datalose toast is shown and nothing is posted.
		if (AppConfig.userToken != null) {
			new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject js = new JSONObject();
			try {
				params.put("token",
						CryptoUtil.encrypt(AppConfig.userToken + ""
								+ DeviceInfo.getDeviceId()));
				// Sent as a string one past the last page held: with pageNumber 1 this asks for
				// "2".
				js.put("pageIndex", String.valueOf(activity.pageNumber + 1));
				js.put("clubId", activity.clubId);
				// Nothing is posted while members is empty, so loading more depends on an earlier
				// successful first load. The first member's getClubMemberId goes along as
				// shareArticleId.
				if (activity.members.size() != 0) {
					js.put("shareArticleId", activity.members.get(0).getClubMemberId());
					params.put("data", js.toString());
					HttpClient.post(activity, ApiUrls.CLUB_MEMBER_LIST, params,
							new LoadMoreMembersResponseListener(activity));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity, R.string.src_datalose, Toast.LENGTH_SHORT)
					.show();
		}
	}
	
}
