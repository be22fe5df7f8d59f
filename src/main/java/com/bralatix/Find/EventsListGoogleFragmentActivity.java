/*
 * Hosts the event list and a Google map as two fragments in a view pager, with the progress
 * overlay shown from the start. No location is requested here. Coordinates come in through
 * setLocation, which stores them and immediately loads up to 100 nearby tasks. Restarting the
 * activity repeats that load with whatever position was last stored. onDestroy only cancels queued
 * requests, since no location client is owned here.
 */
package com.bralatix.Find;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralatix.javaBean.Task.TaskData;
import com.bralatix.javaBean.Task.TaskList.TaskListRequest;
import com.bralatix.javaBean.Task.TaskList.TaskListResponse;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.LoginHelper;
import com.bralatix.util.UnScrollViewpager;
import com.rocomo.R;

import java.util.ArrayList;

public class EventsListGoogleFragmentActivity extends BaseActivity2 implements View.OnClickListener {
	
	/*
	 * kind of fragments
	 */
	TaskListFragment listFragment; // 列表fragment
	GoogleMapFragment mapFragment; // 地图fragment
	
	/*
	 * adpater of the viewpager
	 */
	private GoogleEventsPagerAdapter pagerAdapter;
	
	/*
	 * widgets.
	 */
	private ImageButton backButton;
	private TextView addButton; // my_event
	private UnScrollViewpager viewPager;
	private ImageButton publishButton; // publish
	RelativeLayout progressLayout;
	public ArrayList<Fragment> fragments = new ArrayList<Fragment>(); // 视图
	
	/*
	 * data equipped.
	 */
	private Double latitude; // 纬
	/**
	 * Both remain null until setLocation is first called, so a reload before then sends no
	 * position.
	 */
	private Double longitude; // 经
	
	/*
	 * entities
	 */
	ArrayList<TaskData> tasks;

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
		mapFragment = new GoogleMapFragment();
		
		fragments.add(listFragment);
		fragments.add(mapFragment);
		// The callback gives the list fragment a way back into this activity.
		listFragment.a(new GoogleListFragmentCallback(this));
		
		pagerAdapter = new GoogleEventsPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		
		loadEvents();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		RequestManager.getInstance().cancelAll();
	}

	@Override
	public void onClick(View v) {
		if(v == addButton){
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
	
	/**
	 * The only way to set the position and the only caller of the first load; each call replaces
	 * the stored position and sends a new request.
	 */
	final public void setLocation(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		loadEvents();
	}
	
	final private void loadEvents() {
		TaskListRequest request = new TaskListRequest();
		if (latitude != null && longitude != null) {
			request.setLatitude(latitude);
			request.setLongitude(longitude);
		}
		// Same request shape as the Baidu screen: no long descriptions and at most 100 tasks on
		// one page.
		request.setNoDescription(1); // 不需要一大段介绍
		request.setPageSize(100);
		GsonRequest<TaskListResponse> taskListRequest = new GsonRequest<TaskListResponse>(
				this, ApiUrls.TASK_LIST, request, TaskListResponse.class,
				new GoogleTaskListSuccessListener(this), new GoogleTaskListErrorListener(this));
		RequestManager.getInstance().add(taskListRequest);
	}

}
