/*
 * Shows nearby users on two pages of a pager: a UserListFragment and a map fragment, the Baidu one
 * when the maptype extra is 1 and the Google one otherwise. requestNearby stores the first
 * coordinates it is given and posts them to NEARBY_USERS with a NearbyCallback, along with an
 * encrypted token built from the user token and device id. handleNearbyResponse turns the data
 * array into UserInfo objects in the shared users list and hands that same list to the map
 * fragment and the list fragment. The add button flips tabIndex between the two pages and swaps
 * its own icon.
 */
package com.bralatix.Play;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.UnScrollViewpager;
import com.rocomo.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NearbySCVfriendActivity extends BaseActivity2 implements
		View.OnClickListener {

	private LinearLayout backLayout;
	private ImageButton backButton;
	private ImageButton addButton;
	private UnScrollViewpager viewPager;
	private PagerAdapter2 pagerAdapter;
	/**
	 * One-based page number: the page shown is tabIndex - 1, so 1 is the list and 2 the map.
	 */
	int tabIndex = 1;
	private UserListFragment userListFragment;
	private NearbyBaiduMapFragment nearbyFragment;
	private NearbyGoogleMapFragment nearbyMapFragment;
	public List<Fragment> fragments = new ArrayList<Fragment>();
	RelativeLayout progressLayout;
	private ArrayList<UserInfo> users = new ArrayList<UserInfo>();
	private int mapType=1;
	/**
	 * -999.99 marks that no position has been taken yet; once requestNearby stores a different
	 * latitude, its later calls do nothing.
	 */
	private Double latitude=-999.99;
	private Double longitude=-999.99;

	public NearbySCVfriendActivity() {
		new NearbyController();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearbyfriend);
		
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		progressLayout.setVisibility(View.VISIBLE);

		backButton = (ImageButton) findViewById(R.id.backBtn);
		addButton = (ImageButton) findViewById(R.id.addBtn);
		backLayout = (LinearLayout) findViewById(R.id.toback);
		viewPager = (UnScrollViewpager) findViewById(R.id.vp);
		// Needs addButton looked up first, since it sets that button's image.
		updateAddButton();
		backLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
		Bundle bundle = this.getIntent().getExtras();
        if(bundle!=null){
            // Bundle.getInt yields 0 for a missing key, which takes the Google branch; with no
            // extras at all, no fragments are added.
            mapType = bundle.getInt("maptype");
            if(mapType==1){
            	userListFragment=new UserListFragment();
            	nearbyFragment = new NearbyBaiduMapFragment();
            	fragments.add(userListFragment);
            	fragments.add(nearbyFragment);
            }else{
            	userListFragment=new UserListFragment();
            	nearbyMapFragment=new NearbyGoogleMapFragment();
            	fragments.add(userListFragment);
            	fragments.add(nearbyMapFragment);
            }
        }
		pagerAdapter = new PagerAdapter2(
				NearbySCVfriendActivity.this,
				getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// A limit of 2 covers both pages, so neither fragment is torn down when the pager
		// switches.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
		
	}
	/**
	 * Proceeds only when code equals AppConfig.SUCCESS_CODE; it then clears users and refills it
	 * entry by entry, leaving UserInfo defaults for any key an entry lacks. Any exception, such as
	 * a missing code or message key or a wrongly typed value, is caught and dropped, so users may
	 * then hold only the entries parsed before it.
	 */
	public final void handleNearbyResponse(JSONObject response) {
		try {
			String code = "";
			String message = "";
			code = response.getString("code");
			message = response.getString("message");
			
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				JSONArray arr;
				arr = response.getJSONArray("data");
				users.clear();
				for (int i = 0; i < arr.length(); i++) {
					JSONObject taskObj = arr.getJSONObject(i);
					UserInfo userInfo = new UserInfo();
	
					// A missing avatar is stored as an empty string, so readers see a non-null
					// value.
					if (taskObj.has("avatar")) {
						userInfo.setAvatar(taskObj.getString("avatar"));
					}else{
						userInfo.setAvatar("");
					}
					if (taskObj.has("userName")) {
						userInfo.setUserName(taskObj.getString("userName"));
					}
					if (taskObj.has("distance")) {
						userInfo.setDistance(taskObj.getString("distance"));
					}  	
					if (taskObj.has("userId")) {
						userInfo.setUserId(taskObj.getString("userId"));
					}
					if (taskObj.has("latitude")) {
						userInfo.setLatitude(taskObj.getDouble("latitude"));
					}
					if (taskObj.has("longitude")) {
						userInfo.setLongitude(taskObj.getDouble("longitude"));
					}
					if (taskObj.has("age")) {
						userInfo.setAge(taskObj.getInt("age"));
					}
					if (taskObj.has("")) {
						userInfo.setScore(taskObj.getInt(""));
					}
					if (taskObj.has("lastTime")) {
						userInfo.setLastTime(taskObj.getString("lastTime"));
					}
					if (taskObj.has("userType")) {
						userInfo.setUserType(taskObj.getInt("userType"));
					}
					users.add(userInfo);
				}
				// Both fragments receive the very list that this activity clears on the next
				// response, not a copy.
				if(mapType==1){
					nearbyFragment.showNearbyUsers(users);
					userListFragment.setUsers(users);
				}else{
					nearbyMapFragment.addMarkers(users);
					userListFragment.setUsers(users);
				}
			}
		} catch (Exception e) {
			String a = "" + e;

		}
		
	}
	
	public final ArrayList<UserInfo> getUsers() {
		return users;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toback:
		case R.id.backBtn:
			finish();
			break;
		case R.id.addBtn:
			if (1 == tabIndex) {
				tabIndex = 2;
				updateAddButton();
				viewPager.setCurrentItem(tabIndex - 1);
			} else {
				tabIndex = 1;
				updateAddButton();
				viewPager.setCurrentItem(tabIndex - 1);
			}
							
			break;
		
		}
	}
	/**
	 * The token sent is CryptoUtil.encrypt of the user token followed by the device id. Without a
	 * user token, or if building the request throws, the progress layout is hidden and a toast is
	 * shown.
	 */
	public final void requestNearby(Double x, Double y) {
		if(latitude==-999.99 || latitude==-999.99){
			latitude=x;
			longitude=y;		
			if (AppConfig.userToken != null) {

				new DeviceInfo();
				RequestParams params = new RequestParams();
				JSONObject jobj = new JSONObject();
				
				try {
					StringBuilder sb = new StringBuilder();
					sb.append(AppConfig.userToken);
					sb.append("");
					sb.append(DeviceInfo.getDeviceId());

					String decodeString = CryptoUtil.encrypt(sb.toString());
					params.put("token", decodeString);

					/**
					 * 数据层
					 */
					jobj.put("latitude", latitude);
					jobj.put("longitude", longitude);
					// mapType is sent as 3 whatever this activity's mapType field holds.
					jobj.put("mapType", 3);

					params.put("data", jobj.toString());
					HttpClient.post(this, ApiUrls.NEARBY_USERS,
							params,new NearbyCallback(NearbySCVfriendActivity.this));
				} catch (Exception e) {
					progressLayout.setVisibility(View.GONE);
					e.printStackTrace();
					Toast.makeText(this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
				}
			} else {
				progressLayout.setVisibility(View.GONE);
				Toast.makeText(this,
						this.getString(R.string.src_datalose),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	// 更新添加按钮显示
	public final void updateAddButton() {
		// Tab 1 shows btn_near; any other value shows list_btn.
		if (1 == tabIndex) {
			addButton.setImageResource(R.drawable.btn_near);
		} else {
			addButton.setImageResource(R.drawable.list_btn);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this, getUsers returns null.
		users=null;	
	}
}
