/*
 * Hosts the event list and a Baidu map as two fragments in a view pager, with the progress overlay
 * shown from the start. onCreate asks LocationHelper for a position, and the BaiduLocationCallback
 * it registers is the path by which updateLocation stores a converted fix. loadEvents asks for up
 * to 100 tasks near that fix, or with no position while none is known, and runs again each time
 * the activity restarts. onDestroy stops the helper's location client and cancels queued requests.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.bralatix.javaBean.Task.TaskData;
import com.bralatix.javaBean.Task.TaskList.TaskListRequest;
import com.bralatix.javaBean.Task.TaskList.TaskListResponse;
import com.bralatix.location.LocationHelper;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.LoginHelper;
import com.bralatix.util.UnScrollViewpager;
import com.rocomo.R;

import java.util.ArrayList;

public class EventsListBaiduFragmentActivity extends BaseActivity2 implements View.OnClickListener{
	
	/*
	 * kind of fragments
	 */
	TaskListFragment listFragment; // 列表fragment
	BaiduMapFragment mapFragment; // 地图fragment
	
	/*
	 * adpater of the viewpager
	 */
	private BaiduEventsPagerAdapter pagerAdapter;
	
	/*
	 * widgets.
	 */
	private ImageButton backButton;
	private TextView addButton; // my_event
	private UnScrollViewpager viewPager;
	private ImageButton publishButton; // publish
	RelativeLayout progressLayout;
	/**
	 * Holds the list fragment then the map fragment, in the order onCreate adds them.
	 */
	public ArrayList<Fragment> fragments = new ArrayList<Fragment>(); // 视图
	
	/*
	 * locationhelper
	 */
	LocationHelper locationHelper;
	
	/*
	 * data equipped.
	 */
	Double latitude; // 纬
	/**
	 * Both stay null until updateLocation runs; loadEvents leaves the position off the request
	 * while either is null.
	 */
	Double longitude; // 经
	
	/*
	 * entities
	 */
	ArrayList<TaskData> tasks;
	
	/*
	 * utils
	 */
	CoordinateHelper mapHelper;

	/*
	 * Stores the located position, converted by the coordinate helper.
	 */
	static void updateLocation(EventsListBaiduFragmentActivity activity, BDLocation location) {
		// The helper instance is created lazily, but the conversion below goes through a static
		// method and does not need it.
		if (activity.mapHelper == null) {
			activity.mapHelper = new CoordinateHelper();
		}
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		// Both stored values come from the converted point, not the raw fix.
		LatLng converted = CoordinateHelper.reflectAcrossGps(new LatLng(latitude, longitude));
		activity.longitude = converted.longitude;
		activity.latitude = converted.latitude;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_events_fragment_activity);
		backButton = (ImageButton) this.findViewById(R.id.backImageButton);
		addButton = (TextView) findViewById(R.id.addBtn);
		addButton.setOnClickListener(this);
		viewPager = (UnScrollViewpager) this.findViewById(R.id.eventsViewpager);
		publishButton = (ImageButton) findViewById(R.id.publishImageButton);
		publishButton.setOnClickListener(this);
		
		backButton.setOnClickListener(this);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		progressLayout.setOnClickListener(new EmptyClickListener());
		progressLayout.setVisibility(View.VISIBLE);
		listFragment =  new TaskListFragment();
		mapFragment = new BaiduMapFragment();
		
		fragments.add(listFragment);
		fragments.add(mapFragment);
		listFragment.a(new BaiduListFragmentCallback(this));
		
		pagerAdapter = new BaiduEventsPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		
		locationHelper = new LocationHelper(this);
		locationHelper.setCallback(new BaiduLocationCallback(this));
		// Starts the location lookup whose result feeds updateLocation.
		locationHelper.requestLocation();

	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		// Reloads on every return to this activity, for example after publishing an event from
		// PublishEventsActivity.
		loadEvents();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		if(locationHelper != null){
			// Guarded because onDestroy may run before locationHelper is assigned in onCreate.
			locationHelper.locationClient.stop();
		}
		RequestManager.getInstance().cancelAll();
	}

	@Override
	public void onClick(View v) {
		if(v == addButton){
			// Guests get the login prompt instead of their own event list; the same check gates
			// publishing.
			if(!AppConfig.isGuest) {
				Intent intent = new Intent(this, MyEventsListFragmentActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
			} else {
				LoginHelper.getInstance().showLogin(this);
			}
			
		} else if (v == backButton) {
			finish();
		} else if (v ==publishButton){
			if(!AppConfig.isGuest) {
				Intent intent = new Intent(this, PublishEventsActivity.class);
				startActivity(intent);
			} else {
				LoginHelper.getInstance().showLogin(this);
			}
		}
	}
	
	final public void loadEvents() {
		TaskListRequest request = new TaskListRequest();
		if (latitude != null && longitude != null) {
			request.setLatitude(latitude);
			request.setLongitude(longitude);
		}
		request.setNoDescription(1); // 不需要一大段介绍
		// A single page of at most 100 tasks is requested, with no paging.
		request.setPageSize(100);
		GsonRequest<TaskListResponse> taskListRequest = new GsonRequest<TaskListResponse>(
				this, ApiUrls.TASK_LIST, request, TaskListResponse.class,
				new BaiduTaskListSuccessListener(this), new BaiduTaskListErrorListener(this));
		RequestManager.getInstance().add(taskListRequest);
	}
}
