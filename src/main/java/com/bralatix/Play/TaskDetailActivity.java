/*
 * Shows one task from intent extras (name, reward, time window, address and an HTML description),
 * fills an avatar grid with its members, and handles the join, finish, quit and go-here buttons.
 * onCreate derives the time status from the start and end times, takes the application's shared
 * LocationClient and registers this activity's handler as the application's locationHandler. It
 * then calls loadMembers, which posts the task id to TASK_DETAIL. Joining and quitting post
 * JOIN_TASK and QUIT_TASK directly, while finishing and go-here start the location client with
 * locateAction set to 1 or 2; submitFinishTask posts given coordinates to FINISH_TASK.
 * updateButtons records finished and joined and restyles the buttons.
 */
package com.bralatix.Play;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.LoginHelper;
import com.bralatix.util.MyApplication;
import com.bralatix.util.MyGridView;
import com.rocomo.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

public class TaskDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout backLayout;
	private LinearLayout joinLayout;
	private LinearLayout quitLayout;
	private TextView taskNameView;
	private TextView moneyView;
	private TextView timeView;
	private TextView placeView;
	private WebView descriptionView;
	private ImageView joinIconView;
	private TextView joinTextView;
	private TextView quitTextView;
	String taskId;
	String emptyText;
	/**
	 * Backing list for avatarAdapter; the adapter holds this same list object.
	 */
	ArrayList<UserItem>members=new ArrayList<UserItem>();
	private MyGridView gridView;
	AvatarAdapter avatarAdapter;
	ImageView goHereIcon;
	TextView remindView;
	private String coordType = "";
	LocationClient locationClient;
	// marks what the next location result is used for
	int locateAction = 0;
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	RelativeLayout progressLayout;
	/**
	 * 0 or 1 flags recorded by updateButtons; onClick reads joined to choose between finishing and
	 * joining.
	 */
	int finished=0,joined=0;
	/**
	 * 0 before the start time, 1 from start to end inclusive, 2 after the end; set in onCreate.
	 */
	private int timeStatus = 0;
	/**
	 * Stay 777 unless the extras carry a latitude key.
	 */
	double latitude=777,longitude=777;
	/**
	 * True from onPause or onStop until the next onResume.
	 */
	boolean paused=false;
	/**
	 * Handed to the application as locationHandler in onCreate and withdrawn in onDestroy.
	 */
	private Handler handler = new TaskDetailHandler(this);

	public TaskDetailActivity() {
		new CoordinateHelper();
	}

	/**
	 * Static and takes the activity explicitly; it posts latitude, longitude, the activity's
	 * taskId and mapType 2 to FINISH_TASK with a FinishTaskCallback. The token is
	 * CryptoUtil.encrypt of the user token followed by the device id, as in every request in this
	 * class. Without a user token only a toast is shown, and a failure while building the request
	 * is printed and dropped.
	 */
	static void submitFinishTask(TaskDetailActivity activity, double latitude, double longitude) {
		if (AppConfig.userToken != null) {
			
			new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject jobj = new JSONObject();
			try {
				StringBuilder sb = new StringBuilder();
				sb.append(AppConfig.userToken);
				sb.append("");
				sb.append(DeviceInfo.getDeviceId());
				
				String str = sb.toString();
				String decodeString = CryptoUtil.encrypt(str);
				params.put("token", decodeString);
				
				/**
				 * 数据曾
				 */
				jobj.put("latitude", latitude);
				jobj.put("longitude", longitude);
				jobj.put("taskId", activity.taskId);
				jobj.put("mapType", 2);
				
				params.put("data", jobj.toString());
				
				HttpClient.post(activity, ApiUrls.FINISH_TASK, params,
						new FinishTaskCallback(activity));
			} catch (Exception e) {
				String a = "" + e;
				e.printStackTrace();
			}
		} else {
			Toast.makeText(activity,
					activity.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.emptyText=this.getString(R.string.src_noonejoin);
		// The client is shared through MyApplication, so the options set below replace whatever
		// another screen set on it.
		locationClient=((MyApplication)this.getApplication()).locationClient;
		((MyApplication)this.getApplication()).locationHandler=this.handler;
		Bundle bundle = this.getIntent().getExtras();
		setContentView(R.layout.activity_task_detail);
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		option.setScanSpan(100);
		option.setIsNeedAddress(false);
		locationClient.setLocOption(option);
		backLayout = (LinearLayout) findViewById(R.id.toback);
		goHereIcon=(ImageView) findViewById(R.id.gohere);
		joinIconView=(ImageView) findViewById(R.id.join);
		remindView=(TextView) findViewById(R.id.attendremind);
		remindView.setText(this.getString(R.string.src_getinguserdata));
		findViewById(R.id.quit);
		joinTextView=(TextView) findViewById(R.id.tx_join);
		 findViewById(R.id.scrollView1);
		quitTextView=(TextView) findViewById(R.id.tx_quit);
		joinLayout = (LinearLayout) findViewById(R.id.li_join);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		quitLayout = (LinearLayout) findViewById(R.id.li_quit);
		taskNameView = (TextView) findViewById(R.id.taskname);
		moneyView = (TextView) findViewById(R.id.money);
		timeView = (TextView) findViewById(R.id.tasktime);
		placeView = (TextView) findViewById(R.id.taskplace);
		descriptionView = (WebView) findViewById(R.id.taskdetail);
		gridView = (MyGridView) findViewById(R.id.gv);
		avatarAdapter = new AvatarAdapter(this,members);
		gridView.setAdapter(avatarAdapter);
		
		if (bundle != null) {
			if (bundle.containsKey("taskName")) {
				taskNameView.setText(bundle.getString("taskName"));
				// Shows a plus sign, then the money extra, then the reward unit string.
				moneyView.setText("+" + bundle.getString("money") + this.getString(R.string.layout_lecoin));
				
				String start = bundle.getString("startTime");
				String end = bundle.getString("endTime");
				String timestr = start+"    "+end;
				String starttime = start.replace("", " ").substring(0, 19);
				String endtime = end.replace("", " ").substring(0, 19);
				long starttimemill = parseTime(starttime);
				long endtimemill = parseTime(endtime);
				long nowtime = System.currentTimeMillis();
				
				String a = "" + starttimemill + " " + endtimemill + " "
						+ nowtime;
				// Example: a start at 10:00 and an end at 12:00 give 0 at 09:59, 1 at 10:00 and at
				// 12:00, and 2 at 12:01. parseTime returns 0 for a bad string, so two unparsable
				// times give 2.
				if (nowtime < starttimemill) {
					timeStatus = 0;
				} else if (nowtime >= starttimemill && nowtime <= endtimemill) {
					timeStatus = 1;
				} else {
					timeStatus = 2;
				}
				starttime=starttime.substring(0, 16);
				endtime=endtime.substring(0,16);
				// Only the first 16 characters of each time are shown, with the src_to string
				// between them.
				timeView.setText(starttime+this.getString(R.string.src_to)+endtime);
				String b = "" +timeStatus;
				placeView.setText(bundle.getString("address"));
				descriptionView.setFocusable(false);
				// The description is loaded as HTML with ApiUrls.baseUrl as its base, so relative
				// links and images in it resolve against that address, and its scripts run.
				descriptionView.getSettings().setJavaScriptEnabled(true);
				descriptionView.getSettings().setBuiltInZoomControls(false);
				descriptionView.getSettings().setBlockNetworkImage(false);
				descriptionView.loadDataWithBaseURL(ApiUrls.baseUrl, bundle.getString("description"), "text/html", "UTF-8", null);
				//是否已经完成
				if(1==Integer.parseInt(bundle.getString("isFinished"))){
					// Only a finished flag of 1 restyles the buttons here, with joined recorded as
					// 0.
					updateButtons(1, 0);
				}
				
				// taskId is read in both branches because loadMembers and every button request
				// send it.
				taskId = bundle.getString("taskId");
			} else {
				taskId = bundle.getString("taskId");
			}
		}
		if(bundle.containsKey("latitude")){
			latitude=bundle.getDouble("latitude");
			longitude=bundle.getDouble("longitude");
		}
		// Must follow the taskId assignment, since the request carries it.
		loadMembers();
		backLayout.setOnClickListener(this);
		goHereIcon.setOnClickListener(this);
		joinLayout.setOnClickListener(this);
		quitLayout.setOnClickListener(this);
		gridView.setOnItemClickListener(new MemberClickListener(this));
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toback:
			finish();
			break;
		case R.id.li_join:
			if (AppConfig.isGuest) {// 当游客的时候要请用户登录或注册
				LoginHelper.getInstance().showLogin(this);
				return;
			}
			// Returns early when ClickGuard.isFastClick() reports true, dropping repeated taps.
			if(ClickGuard.isFastClick()){
				return;
			}
			// When already joined, this button finishes the task: locateAction 1 tags the coming
			// location result, and the progress layout is shown before the client starts.
			if(1==joined){
				locateAction = 1;
				progressLayout.setVisibility(View.VISIBLE);
				locationClient.start();
			}else{
				if (AppConfig.userToken != null) {
					
					new DeviceInfo();
					RequestParams params = new RequestParams();
					JSONObject jobj = new JSONObject();
					try {
						StringBuilder sb = new StringBuilder();
						sb.append(AppConfig.userToken);
						sb.append("");
						sb.append(DeviceInfo.getDeviceId());
						
						String str = sb.toString();
						String decodeString = CryptoUtil.encrypt(str);
						params.put("token", decodeString);
						
						/**
						 * 数据曾
						 */
						jobj.put("taskId", taskId);
						
						params.put("data", jobj.toString());
						
						HttpClient.post(this, ApiUrls.JOIN_TASK, params,
								new JoinTaskCallback(TaskDetailActivity.this));
					} catch (Exception e) {
						String a = "" + e;
						e.printStackTrace();
					}
				} else {
					Toast.makeText(this,
							this.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
				}
				
			}
			
			break;
		case R.id.gohere:
			if(ClickGuard.isFastClick()){
				return;
			}
			// 2 tags the coming location result for the go-here action.
			locateAction = 2;
			progressLayout.setVisibility(View.VISIBLE);
			locationClient.start();
			break;
		case R.id.li_quit:
			if(ClickGuard.isFastClick()){
				return;
			}
			if (AppConfig.userToken != null) {
				
				new DeviceInfo();
				RequestParams params = new RequestParams();
				JSONObject jobj = new JSONObject();
				try {
					StringBuilder sb = new StringBuilder();
					sb.append(AppConfig.userToken);
					sb.append("");
					sb.append(DeviceInfo.getDeviceId());
					
					String str = sb.toString();
					String decodeString = CryptoUtil.encrypt(str);
					params.put("token", decodeString);
					
					/**
					 * 数据曾
					 */
					jobj.put("taskId", taskId);
					
					params.put("data", jobj.toString());
					
					// Quitting needs no location fix; only the task id is sent to QUIT_TASK.
					HttpClient.post(this, ApiUrls.QUIT_TASK, params,
							new QuitTaskCallback(TaskDetailActivity.this));
				} catch (Exception e) {
					String a = "" + e;
					e.printStackTrace();
				}
			} else {
				Toast.makeText(this,
						this.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
			}
			break;
		
		}
	}
	@Override
	protected void onDestroy() {
		// The handler is cleared only if it is still this activity's, so a handler registered
		// later by another screen survives.
		locationClient.stop();
		if (((MyApplication)this.getApplication()).locationHandler==this.handler)
			((MyApplication)this.getApplication()).locationHandler=null;
		super.onDestroy();
		
	}
	/**
	 * All three time statuses apply the same rules. finished 1 shows the finished label, hides
	 * quit and makes both buttons unclickable. finished 0 with joined 1 shows finish and quit,
	 * both clickable. finished 0 with joined 0 shows join and hides quit. Any other pair, such as
	 * finished 0 and joined 2, only stores the fields. Example: updateButtons(0, 1) labels the
	 * join button src_finishtask and shows quit.
	 */
	final void updateButtons(int finished,int joined){
		this.finished=finished;
		this.joined=joined;
		if(timeStatus==0){
			if(1==finished){
				joinIconView.setImageResource(R.drawable.play_finish);
				joinTextView.setText(this.getString(R.string.layout_hasfinish));
				quitLayout.setVisibility(View.INVISIBLE);
				joinLayout.setClickable(false);
				quitLayout.setClickable(false);
			}else{
				//没完成
				if(0==finished && 1==joined){
					joinIconView.setImageResource(R.drawable.play_finish);
					quitTextView.setText(this.getString(R.string.src_quittask));
					joinTextView.setText(this.getString(R.string.src_finishtask));
					quitLayout.setVisibility(View.VISIBLE);
					quitLayout.setClickable(true);
					joinLayout.setClickable(true);
				}else{
					if(0==finished && 0==joined){
						joinIconView.setImageResource(R.drawable.play_join);
						joinTextView.setText(this.getString(R.string.src_join));
						quitLayout.setVisibility(View.INVISIBLE);
						quitLayout.setClickable(false);
						joinLayout.setClickable(true);
					}
				}
				
			}
		}else if(1==timeStatus){
			if(1==finished){
				joinIconView.setImageResource(R.drawable.play_finish);
				joinTextView.setText(this.getString(R.string.layout_hasfinish));
				quitLayout.setVisibility(View.INVISIBLE);
				joinLayout.setClickable(false);
				quitLayout.setClickable(false);
			}else{
				//没完成
				if(0==finished && 1==joined){
					joinIconView.setImageResource(R.drawable.play_finish);
					quitTextView.setText(this.getString(R.string.src_quittask));
					joinTextView.setText(this.getString(R.string.src_finishtask));
					quitLayout.setVisibility(View.VISIBLE);
					quitLayout.setClickable(true);
					joinLayout.setClickable(true);
				}else{
					if(0==finished && 0==joined){
						joinIconView.setImageResource(R.drawable.play_join);
						joinTextView.setText(this.getString(R.string.src_join));
						quitLayout.setVisibility(View.INVISIBLE);
						quitLayout.setClickable(false);
						joinLayout.setClickable(true);
					}
				}
				
			}
		}else if(2==timeStatus){
			if(1==finished){
				joinIconView.setImageResource(R.drawable.play_finish);
				joinTextView.setText(this.getString(R.string.layout_hasfinish));
				quitLayout.setVisibility(View.INVISIBLE);
				joinLayout.setClickable(false);
				quitLayout.setClickable(false);
			}else{
				//没完成
				if(0==finished && 1==joined){
					joinIconView.setImageResource(R.drawable.play_finish);
					quitTextView.setText(this.getString(R.string.src_quittask));
					joinTextView.setText(this.getString(R.string.src_finishtask));
					quitLayout.setVisibility(View.VISIBLE);
					quitLayout.setClickable(true);
					joinLayout.setClickable(true);
				}else{
					if(0==finished && 0==joined){
						joinIconView.setImageResource(R.drawable.play_join);
						joinTextView.setText(this.getString(R.string.src_join));
						quitLayout.setVisibility(View.INVISIBLE);
						quitLayout.setClickable(false);
						joinLayout.setClickable(true);
					}
				}
				
			}
		}
	}
	/**
	 * Parses yyyy-MM-dd HH:mm:ss in the default time zone and returns epoch milliseconds, or 0
	 * when parsing fails.
	 */
	private static long parseTime(String time) {
		long timemillisecond = 0;
		String time1 = time;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d1 = null;
		try {
			d1 = sdf.parse(time1);
		} catch (ParseException e) {
			e.printStackTrace();
			return timemillisecond;
		}
		timemillisecond = d1.getTime();
		return timemillisecond;
	}
	
	/**
	 * Posts the task id to TASK_DETAIL with a LoadTaskCallback; without a user token only a toast
	 * is shown.
	 */
	final void loadMembers(){
		if (AppConfig.userToken != null) {
			
			new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject jobj = new JSONObject();
			try {
				StringBuilder sb = new StringBuilder();
				sb.append(AppConfig.userToken);
				sb.append("");
				sb.append(DeviceInfo.getDeviceId());
				
				String str = sb.toString();
				String decodeString = CryptoUtil.encrypt(str);
				params.put("token", decodeString);
				
				/**
				 * 数据曾
				 */
				jobj.put("taskId", taskId);
				
				params.put("data", jobj.toString());
				
				HttpClient.post(this, ApiUrls.TASK_DETAIL, params,
						new LoadTaskCallback(TaskDetailActivity.this));
			} catch (Exception e) {
				String a = "" + e;
				e.printStackTrace();
			}
		} else {
			Toast.makeText(this,
					this.getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused=false;
	}
	 
	@Override
	protected void onPause() {
		paused=true;
		super.onPause();
		// Cancels all requests started with this activity as context; onResume only clears paused
		// and resends nothing.
		HttpClient.cancelRequests(this);	
	}
	
	@Override
	protected void onStop() {
		paused=true;
		super.onStop();
		HttpClient.cancelRequests(this);	
	}
	
}
