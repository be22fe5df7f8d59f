/*
 * Runs one event's detail screen. It loads the task detail when created and again on resume
 * whenever AppConfig.needRefresh is set. The user can switch between a comment list and an
 * applicant list, post or delete comments, delete the event, join it, or navigate to it. Every
 * server call is a GsonRequest queued on RequestManager, with success and error listener classes
 * that receive this activity. The Baidu LocationClient is set up once and only started when the
 * location or join buttons need a position fix. onDestroy cancels queued requests and stops that
 * client.
 */
package com.bralatix.Find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.handmark.pulltorefresh.library.j;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.bralatix.ui.dialog.ConfirmDialog;
import com.bralatix.javaBean.ResponseBean;
import com.bralatix.javaBean.Task.TaskComment.TaskCommentRequest;
import com.bralatix.javaBean.Task.TaskData;
import com.bralatix.javaBean.Task.TaskDetail.CommentData;
import com.bralatix.javaBean.Task.TaskDetail.TaskDetailRequest;
import com.bralatix.javaBean.Task.TaskDetail.TaskDetailResponse;
import com.bralatix.javaBean.Task.TaskDetail.UserData;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.LoginHelper;
import com.rocomo.R;

import java.util.ArrayList;

public class EventsDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * views
	 * 
	 */
	PullToRefreshListView listView;
	private ImageButton backButton;
	private ImageButton shareButton;
	RelativeLayout progressLayout;
	private LinearLayout commentLayout;
	EditText commentEditText;
	Button commentButton;
	LayoutInflater layoutInflater;
	ConfirmDialog deleteDialog;

	/**
	 * 
	 * adapters
	 */
	RefreshListener refreshListener;
	CommentAdapter commentAdapter;
	ApplyAdapter applyAdapter;

	ArrayList<CommentData> comments;
	ArrayList<UserData> applicants;

	/**
	 * entities
	 * 
	 */
	TaskData task;
	String taskId;
	private TaskDetailRequest detailRequest;

	/**
	 * Set to 1 by the join button and 2 by the location button, just before a location request, so
	 * the located result can tell which action asked for it.
	 */
	int requestType;

	/**
	 * others
	 * 
	 */
	double collapsedHeight;
	InputMethodManager inputMethodManager;

	/**
	 * When non-null, a posted comment carries this as its reply target. It is cleared together
	 * with replyToName when the user taps outside the comment bar while the text box is empty.
	 */
	String replyToUserId = null;
	String replyToName = null;
	/**
	 * Only the first loadTaskDetail shows the progress overlay, so later reloads from resume or
	 * pull-to-refresh don't cover the screen.
	 */
	private Boolean firstLoad = true;

	/*
	 * 地图相关
	 */
	public LocationClient locationClient;
	private DetailLocationListener locationListener;
	double latitude;
	double longitude;
	/**
	 * The join button reads this: 1 sends the join request at once, 2 gets a location first, and
	 * any other value, including the initial 0, only shows the overlay.
	 */
	int selectedMode = 0;

	/**
	 * 显示图片 和 builder
	 * */
	d_2 displayOptions;
	f_2 imageLoader = f_2.a();

	DetailViewHolder viewHolder;

	private boolean expanded = false;

	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	/**
	 * bd09ll is the Baidu SDK's latitude/longitude coordinate type, so fixes from locationClient
	 * arrive in that system.
	 */
	private String coordType = "bd09ll";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_events_detail_activity);

		listView = (PullToRefreshListView) this.findViewById(R.id.listView);
		backButton = (ImageButton) findViewById(R.id.backImageButton);
		shareButton = (ImageButton) findViewById(R.id.shareImageButton);
		commentLayout = (LinearLayout) findViewById(R.id.commentLinearLayout);
		commentEditText = (EditText) findViewById(R.id.commentEditText);
		commentButton = (Button) findViewById(R.id.commentButton);

		layoutInflater = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		CoordinateHelper mapHelper = new CoordinateHelper();
		locationClient = new LocationClient(getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);
		option.setCoorType(coordType);
		option.setIsNeedAddress(true);
		locationClient.setLocOption(option);
		locationListener = new DetailLocationListener(this);
		locationClient.registerLocationListener(locationListener);

		// 参数配置
		BitmapFactory.Options options = new BitmapFactory.Options();

		// RGB_565 decoding stores two bytes per pixel instead of four, which halves the memory
		// used by loaded images.
		displayOptions = new e_2()
				.b(R.drawable.new_avatar).c(R.drawable.new_avatar).b().c()
				.a(true).d(com.b.a.b.a.e.d).a(Bitmap.Config.RGB_565)
				.a(options).a(new com.b.a.b.c.b(com.handmark.pulltorefresh.library.d.a_3)).d();

		// 获取界面大小
		WindowManager wm = this.getWindowManager();
		Display display = wm.getDefaultDisplay();
		// Height used for the collapsed description area. For example, a 1920 px tall display
		// gives 115.2, which is truncated to 115 when applied in onClick.
		collapsedHeight = display.getHeight() * 0.06;

		// May be null if the starting intent lacks the extra. The same detailRequest object is
		// reused later by requestLocationTask.
		taskId = getIntent().getStringExtra("taskId");

		detailRequest = new TaskDetailRequest();
		detailRequest.setTaskId(taskId);

		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		// Setting a click listener makes the overlay clickable, so it consumes touches instead of
		// letting them reach the views beneath it while a request runs.
		progressLayout.setOnClickListener(new EmptyClickListener());

		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);

		deleteDialog = new ConfirmDialog(this);

		commentEditText.addTextChangedListener(new CommentTextWatcher(this));

		viewHolder = new DetailViewHolder();

		refreshListener = new RefreshListener(this);
		commentAdapter = new CommentAdapter(this);
		applyAdapter = new ApplyAdapter(this);

		listView.a(refreshListener);
		listView.a(j.PULL_FROM_START);
		listView.a(new PullRefreshListener(this));

		loadTaskDetail();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The static flag is reset before reloading, so each request for a refresh triggers
		// exactly one reload.
		if (AppConfig.needRefresh) {
			AppConfig.needRefresh = false;
			loadTaskDetail();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The location client is stopped here because the location and join buttons may have
		// started it.
		RequestManager.getInstance().cancelAll();

		locationClient.stop();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			finish();
		} else if (v == viewHolder.commentTab) {
			// Only acts when the comment tab is not already showing, so repeated taps don't reset
			// the adapter. Both tabs share contentList and swap its adapter.
			if (viewHolder.commentsLayout.getVisibility() != View.VISIBLE) {
				viewHolder.commentTabText.setTextColor(getResources().getColor(
						R.color.text_color));
				viewHolder.applyTabText.setTextColor(getResources().getColor(
						R.color.mycar_text_color));

				viewHolder.commentsLayout.setVisibility(View.VISIBLE);
				viewHolder.applyLayout.setVisibility(View.GONE);
				
				viewHolder.contentList.setAdapter(commentAdapter);
				viewHolder.emptyView.setVisibility(View.GONE);
				
				// comments must be non-null by the time this tab is tapped; this class never
				// assigns it. An empty list shows the empty view with the no-comments text.
				if (comments.size() == 0) {
					viewHolder.emptyView.setVisibility(View.VISIBLE);
					viewHolder.emptyText.setText(R.string.events_comment_null);
				}

			}
		} else if (v == viewHolder.applyTab) {
			
			if (viewHolder.applyLayout.getVisibility() != View.VISIBLE) {
				viewHolder.commentTabText.setTextColor(getResources().getColor(
						R.color.mycar_text_color));
				viewHolder.applyTabText.setTextColor(getResources().getColor(
						R.color.text_color));

				viewHolder.commentsLayout.setVisibility(View.GONE);
				viewHolder.applyLayout.setVisibility(View.VISIBLE);
				
				viewHolder.contentList.setAdapter(applyAdapter);
				viewHolder.emptyView.setVisibility(View.GONE);
				// Same rule as the comment tab: applicants must already be set, and an empty list
				// shows the no-applicants message.
				if (applicants.size() == 0) {
					viewHolder.emptyView.setVisibility(View.VISIBLE);
					viewHolder.emptyText.setText(R.string.events_apply_null);
				}

			}
		} else if (v == shareButton) {
			if (AppConfig.isGuest)
				LoginHelper.getInstance().showLogin(this);

		} else if (v == viewHolder.deleteButton) {
			deleteDialog.show();
			// Sizing the window after show() makes the dialog span the full display width.
			deleteDialog.getWindow().setLayout(
					getWindowManager().getDefaultDisplay().getWidth(),
					LayoutParams.WRAP_CONTENT);
			deleteDialog.titleView.setText(R.string.events_delete);
			// New listeners are attached each time the dialog opens, replacing those from any
			// earlier opening.
			deleteDialog.confirmView.setOnClickListener(new DeleteConfirmListener(this));
			deleteDialog.cancelView.setOnClickListener(new DeleteCancelListener(this));
		} else if (v == viewHolder.locationButton) {
			requestType = 2;
			progressLayout.setVisibility(View.VISIBLE);
			// The location result is delivered to locationListener, registered in onCreate;
			// start() must come before requestLocation().
			locationClient.start();
			locationClient.requestLocation();
		} else if (v == viewHolder.joinButton) {
			requestType = 1;
			if (!AppConfig.isGuest) {
				progressLayout.setVisibility(View.VISIBLE);
				switch (selectedMode) {
				case 1:
					requestLocationTask();
					break;
				case 2:
					locationClient.start();
					locationClient.requestLocation();
					break;
				default:
					break;
				}
			} else {
				LoginHelper.getInstance().showLogin(this);
			}
		} else if (v == commentButton) {
			// Text that is empty after trimming is rejected with a toast. The text actually sent,
			// below, is not trimmed.
			if (!"".equals(commentEditText.getText().toString().trim())) {

				if (!ClickGuard.isFastClick()) {
					// Clearing the listener stops further taps from queuing a duplicate comment
					// while this one is in flight.
					commentButton.setOnClickListener(null);
					progressLayout.setVisibility(View.VISIBLE);

					TaskCommentRequest request = new TaskCommentRequest();
					request.setCommentContent(commentEditText.getText()
							.toString());
					request.setTaskId(taskId);
					if (replyToUserId != null)
						request.setReplyToUserId(replyToUserId);

					GsonRequest<ResponseBean> commentRequest = new GsonRequest<ResponseBean>(
							this, ApiUrls.ADD_COMMENT, request,
							ResponseBean.class,
							new CommentSuccessListener(this),
							new CommentErrorListener(this));
					RequestManager.getInstance().add(commentRequest);
				}
			} else {
				Toast.makeText(EventsDetailActivity.this,
						R.string.myinformation_note_note_send_null,
						Toast.LENGTH_SHORT).show();
			}

		} else if (v == viewHolder.expandToggle) {
			if (!expanded) {
				expanded = true;
				viewHolder.expandToggle
						.setImageResource(R.drawable.events_detail_content_push);
				// Expanding lets the container grow to MATCH_PARENT; collapsing pins it back to
				// the truncated collapsedHeight.
				LayoutParams params = (LayoutParams) viewHolder.expandContainer
						.getLayoutParams();
				params.height = LayoutParams.MATCH_PARENT;
				viewHolder.expandContainer.setLayoutParams(params);
			} else if (expanded) {
				expanded = false;
				viewHolder.expandToggle
						.setImageResource(R.drawable.events_detail_content_pull);
				LayoutParams params = (LayoutParams) viewHolder.expandContainer
						.getLayoutParams();
				params.height = (int) collapsedHeight;
				viewHolder.expandContainer.setLayoutParams(params);
			}

		}
	}

	/**
	 * Re-fetches the whole task detail with the shared detailRequest, including any coordinates
	 * requestLocationTask left on it.
	 */
	final void loadTaskDetail() {
		if (firstLoad) {
			progressLayout.setVisibility(View.VISIBLE);
			firstLoad = false;
		}
		// This local variable hides the field of the same name; the field is passed as
		// this.detailRequest.
		GsonRequest<TaskDetailResponse> detailRequest = new GsonRequest<TaskDetailResponse>(
				this, ApiUrls.TASK_DETAIL, this.detailRequest,
				TaskDetailResponse.class,
				new TaskDetailSuccessListener(this), new EventsDetailErrorListener(
						this));
		RequestManager.getInstance().add(detailRequest);

	}

	/**
	 * Picks the join URL from selectedMode and sends detailRequest to it.
	 */
	final void requestLocationTask() {
		String url = null;
		switch (selectedMode) {
		case 1:
			url = ApiUrls.JOIN_TASK;
			break;
		case 2:
			url = ApiUrls.JOIN_NEARBY_TASK;

			// These values stay on the shared detailRequest, so later detail loads send them as
			// well.
			detailRequest.setLongitude(longitude);
			detailRequest.setLatitude(latitude);
			detailRequest.setMapType(3);
			break;
		default:
			break;
		}

		// For any mode other than 1 or 2 the URL stays null and no request is sent.
		if (url != null) {
			GsonRequest<ResponseBean> joinRequest = new GsonRequest<ResponseBean>(
					this, url, detailRequest, ResponseBean.class,
					new LocationRequestSuccessListener(this),
					new EventsDetailErrorListener(this));
			RequestManager.getInstance().add(joinRequest);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a touch-down while an EditText has focus, the touch is tested against the comment
		// bar's bounds in window coordinates. For example, a bar at top 1700 with height 120
		// counts y = 1750 as inside. Edges count as outside because the tests are strict.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (v != null) {
				if (v instanceof EditText) {
					int location[] = { 0, 0 };
					commentLayout.getLocationInWindow(location);
					int left = location[0];
					int top = location[1];
					int b1 = top + commentLayout.getHeight();
					int r1 = left + commentLayout.getWidth();
					if (ev.getX() > left && ev.getX() < r1 && ev.getY() > top
							&& ev.getY() < b1) {
						// Touching the comment bar as a guest opens the login prompt instead of
						// allowing input.
						if (AppConfig.isGuest)
							LoginHelper.getInstance().showLogin(this);
					} else {
						// The reply target is dropped only when nothing has been typed, so a
						// half-written reply keeps its target and hint.
						if (TextUtils.isEmpty(commentEditText.getText()
								.toString())) {
							replyToUserId = null;
							replyToName = null;
							commentEditText
									.setHint(getString(R.string.events_comment_comment));
						}
						inputMethodManager.hideSoftInputFromWindow(commentEditText.getApplicationWindowToken(), 0);
					}
				}
			}
		}
		// The event is always passed on, so views still receive the tap after the keyboard is
		// handled.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * position is handed to the success listener so it can find which comment was removed.
	 */
	static void deleteComment(EventsDetailActivity activity, int position, String commentId) {
		activity.progressLayout.setVisibility(View.VISIBLE);
		TaskCommentRequest request = new TaskCommentRequest();
		request.setTaskCommentId(commentId);
		GsonRequest<ResponseBean> deleteRequest = new GsonRequest<ResponseBean>(
				activity, ApiUrls.DELETE_COMMENT, request, ResponseBean.class,
				new CommentDeleteSuccessListener(activity, position),
				new EventsDetailErrorListener(activity));
		RequestManager.getInstance().add(deleteRequest);
	}

	static void deleteEvent(EventsDetailActivity activity) {
		activity.progressLayout.setVisibility(View.VISIBLE);
		TaskCommentRequest request = new TaskCommentRequest();
		request.setTaskId(activity.taskId);
		GsonRequest<ResponseBean> deleteRequest = new GsonRequest<ResponseBean>(
				activity, ApiUrls.DELETE_TASK, request, ResponseBean.class,
				new EventDeleteSuccessListener(activity),
				new EventsDetailErrorListener(activity));
		RequestManager.getInstance().add(deleteRequest);
	}

	/*
	 * Opens a route from the current position to the event, in Baidu Map,
	 * the Amap web page or Google Maps.
	 */
	static void startNavigation(EventsDetailActivity activity) {
		// A destination of exactly (0, 0) is treated as unknown and only shows a toast.
		if (activity.task.getLatitude() == 0.0 && activity.task.getLongitude() == 0.0) {
			Toast.makeText(activity, activity.getString(R.string.src_cannotgetdes), Toast.LENGTH_SHORT).show();
		} else {
			LatLng destination = new LatLng(activity.task.getLatitude(), activity.task.getLongitude());
			if (AppConfig.useBaiduMap) {
				// Intent.getIntent throws URISyntaxException on a malformed URI, which falls
				// through to the web fallback in the catch block.
				try {
					Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:" + activity.latitude + ","
							+ activity.longitude + "|name:start&destination=latlng:" + destination.latitude + ","
							+ destination.longitude
							+ "|name:destination&mode=walking&src=ExampleApp&coord_type=wgs84#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
					if (AppConfig.isAppInstalled("com.baidu.BaiduMap")) {
						activity.startActivity(intent);
					} else {
						activity.startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("http://m.amap.com/?from=" + activity.latitude + "," + activity.longitude
										+ "(from)&to=" + destination.latitude + "," + destination.longitude
										+ "(to)&dev=1")));
					}
				} catch (Exception e) {
					activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://m.amap.com/?from=" + activity.latitude + "," + activity.longitude
									+ "(from)&to=" + destination.latitude + "," + destination.longitude
									+ "(to)&dev=1")));
				}
			} else {
				// Unlike the branch above, this one takes the destination from task directly
				// rather than from the LatLng built above.
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://maps.google.com/maps?saddr=" + activity.latitude + ","
								+ activity.longitude + "&daddr=" + activity.task.getLatitude() + ","
								+ activity.task.getLongitude())));
			}
		}
	}

}
