/*
 * Shows one route read-only. The RoutesInfo parcelable from the intent supplies the name and route
 * id. onCreate disables every text field, shows the progress layout and sends a route-info request
 * handled by RoutesDetailInfoListener. loadRouteTrack decodes the route's GPS string into points,
 * and drawRoute marks start and end, draws a polyline and records the track's bounds for
 * fitMapToRoute. Taps open other screens, and a FinishEvent posted on EventBus closes the activity
 * between its register in onCreate and unregister in onDestroy.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.bralatix.MyInformation.useralbum.AlbumActivity;
import com.bralatix.MyView.UserHeadRelativelayout;
import com.bralatix.Recordroute.CalendarSelector.CalendarActivity;
import com.bralatix.Share.picRead.ImagePagerActivity;
import com.bralatix.event.common.FinishEvent;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.javaBean.recordroute.GetRouteInfoRequest;
import com.bralatix.javaBean.recordroute.GetRouteInfoResponse;
import com.bralatix.javaBean.recordroute.LocationEntity;
import com.bralatix.javaBean.recordroute.PicData;
import com.bralatix.javaBean.recordroute.RoutesInfo;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.NoScrollListView;
import com.rocomo.R;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class RoutesDetailActivity extends BaseActivity2 implements
		View.OnClickListener {

	TextView routeNameText;
	TextView nameText;
	private TextView dateText;
	RelativeLayout progressLayout;
	ImageButton likeBtn;

	private MapView mMapView;
	private BaiduMap bdbaiduMap;
	private RelativeLayout shareLayout;

	/**
	 * Formats with at most two decimals and drops trailing zeros, e.g. 3.14159 gives "3.14" and
	 * 2.0 gives "2".
	 */
	DecimalFormat df = new DecimalFormat("#.##");
	RatingBar screenRatingBar;
	RatingBar difRatingBar;
	EditText routeLengthEdit;
	EditText enduranceEdit;
	EditText startEdit;
	EditText endEdit;
	EditText startBusEdit;
	EditText endBusEdit;
	EditText introductionEdit;
	ImageView routeImage;
	private ImageView expandView;
	NoScrollListView picList;
	RoutesInfo routesInfo;
	PicGridAdapter picAdapter;
	ArrayList<PicData> picDataList;
	ScrollView scrollView;

	UserHeadRelativelayout userHeadLayout;

	/**
	 * Bounds of the last track drawn with at least two points, read by fitMapToRoute; a shorter
	 * track leaves earlier values in place.
	 */
	private double maxLatitude;
	private double minLatitude;
	private double maxLongitude;
	private double minLongitude;

	private LinearLayout backView;

	public RoutesDetailActivity() {
		new EmptyMessageHandler();
	}

	// 打开图片浏览页面
	final void showImagePager(int index, String[] urls) {
		// The receiving screen reads the URL array under "image_urls" and the starting position
		// under "image_index".
		Intent intent = new Intent(this, ImagePagerActivity.class);
		intent.putExtra("image_urls", urls);
		intent.putExtra("image_index", index);
		startActivity(intent);
	}

	public final void loadRouteTrack() {
		// Nothing is drawn when the route has no GPS string; otherwise every decoded point becomes
		// a LatLng in the same order.
		if (routesInfo.getRouteGps() != null) {
			final ArrayList<LocationEntity> locationArray = com.alipay.mobilesecuritysdk.device.DeviceInfoReporter
					.decodeLocations(routesInfo.getRouteGps());
			ArrayList<LatLng> loLatLngArray = new ArrayList<LatLng>();
			for (LocationEntity location : locationArray) {
				LatLng ll = new LatLng(location.getLatitude(),
						location.getLongitude());
				loLatLngArray.add(ll);
			}
			drawRoute(loLatLngArray);
		}
	}

	private void drawRoute(List<LatLng> loLatLngArray) {
		// Clearing first keeps repeated calls from stacking markers and lines on the map.
		bdbaiduMap.clear();
		//地理点上打点
		MarkerOptions startOptions = null;
		if (loLatLngArray.size() > 0) {
			BitmapDescriptor bdStart = BitmapDescriptorFactory
					.fromResource(R.drawable.map_start_point);
			startOptions = new MarkerOptions()
					.position(loLatLngArray.get(0)).icon(bdStart);
			bdbaiduMap.addOverlay(startOptions);
		}

		// One point gets only the start marker; with fewer than two points no end marker, line or
		// bounds are set and the map is not refitted.
		if (loLatLngArray.size() < 2) {
			return;
		}
		BitmapDescriptor bdEnd = BitmapDescriptorFactory
				.fromResource(R.drawable.map_end_point);
		MarkerOptions endOptions = new MarkerOptions()
				.position(loLatLngArray.get(loLatLngArray.size() - 1))
				.icon(bdEnd);
		bdbaiduMap.addOverlay(endOptions);

		//绘制直线
		PolylineOptions pp = new PolylineOptions().points(loLatLngArray)
				.color(0xFFFA591E).width(8);
		bdbaiduMap.addOverlay(pp);

		// The first point seeds all four bounds and each later point widens them; e.g. points
		// (30.0, 120.0) and (30.2, 120.5) give latitudes 30.0–30.2 and longitudes 120.0–120.5.
		for (int i = 0; i < loLatLngArray.size(); i++) {
			LatLng ll = loLatLngArray.get(i);
			if (i == 0) {
				maxLatitude = loLatLngArray.get(i).latitude;
				minLatitude = loLatLngArray.get(i).latitude;
				maxLongitude = loLatLngArray.get(i).longitude;
				minLongitude = loLatLngArray.get(i).longitude;
			} else {
				maxLatitude = maxLatitude > ll.latitude ? maxLatitude
						: ll.latitude;
				minLatitude = minLatitude < ll.latitude ? minLatitude
						: ll.latitude;
				maxLongitude = maxLongitude > ll.longitude ? maxLongitude
						: ll.longitude;
				minLongitude = minLongitude < ll.longitude ? minLongitude
						: ll.longitude;
			}
		}

		fitMapToRoute();

		// The listener is registered after the first fit; what it does is defined in
		// RoutesMapLoadedListener.
		bdbaiduMap.setOnMapLoadedCallback(new RoutesMapLoadedListener(this));
	}

	/***
	 * 
	 * 按轨迹的纬度范围放大1.6倍设置地图显示区域
	 * 
	 */
	public final void fitMapToRoute() {
		// A zero latitude or longitude span, as on a due north-south or east-west track, leaves
		// the map as it is.
		if (maxLatitude == minLatitude || minLongitude == maxLongitude) {
			return;
		}
		double centerX = (maxLatitude + minLatitude) / 2;
		double arg = 1.6;

		// Latitudes 30.0–30.2 give a centre of 30.1, endX 30.1 + 0.1 × 1.6 = 30.26 and startX
		// 29.94. Longitudes are used unscaled.
		double endX = centerX - (centerX - maxLatitude) * arg;
		double startX = centerX - (centerX - minLatitude) * arg;

		// Clamping keeps the widened latitudes within the valid −90 to 90 range.
		if (endX > 90)
			endX = 90;
		if (startX < -90)
			startX = -90;

		LatLngBounds.Builder b = new LatLngBounds.Builder();
		LatLng startPoint = new LatLng(endX, maxLongitude);
		b.include(startPoint);
		LatLng endPoint = new LatLng(startX, minLongitude);
		b.include(endPoint);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLngBounds(b.build());
		bdbaiduMap.setMapStatus(u);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.routes_detail);
		EventBus.getDefault().register(this);

		Bundle bundle = getIntent().getExtras();
		// The intent must carry extras with a RoutesInfo under the key "RoutesInfo", or the bundle
		// or routesInfo is null and the lines below fail.
		routesInfo = bundle.getParcelable("RoutesInfo");

		backView = (LinearLayout) findViewById(R.id.toback);
		routeImage = (ImageView) findViewById(R.id.im);

		scrollView = (ScrollView) findViewById(R.id.scrollView1);
		screenRatingBar = (RatingBar) findViewById(R.id.screen_ratingbar);
		difRatingBar = (RatingBar) findViewById(R.id.dif_ratingbar);
		routeLengthEdit = (EditText) findViewById(R.id.route_length);
		enduranceEdit = (EditText) findViewById(R.id.endurance);
		expandView = (ImageView) findViewById(R.id.expand);
		startEdit = (EditText) findViewById(R.id.start);
		endEdit = (EditText) findViewById(R.id.end);
		startBusEdit = (EditText) findViewById(R.id.start_bus);
		endBusEdit = (EditText) findViewById(R.id.end_bus);
		introductionEdit = (EditText) findViewById(R.id.introduction);
		routeNameText = (TextView) findViewById(R.id.routeName);
		nameText = (TextView) findViewById(R.id.username);
		dateText = (TextView) findViewById(R.id.date);
		mMapView = (MapView) findViewById(R.id.bmapView);

		bdbaiduMap = mMapView.getMap();

		new CoordinateHelper();

		mMapView.showZoomControls(false);
		try {
			// The map starts at zoom level 15 until a fitted bounds update replaces it.
			MapStatusUpdate u1 = MapStatusUpdateFactory.zoomTo(15.0f);
			bdbaiduMap.animateMapStatus(u1);
		} catch (NumberFormatException e) {
		}
		shareLayout = (RelativeLayout) findViewById(R.id.zhuanfaly);
		likeBtn = (ImageButton) findViewById(R.id.like);
		findViewById(R.id.cover);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		userHeadLayout = (UserHeadRelativelayout) findViewById(R.id.userHeadLayout);
		picList = (NoScrollListView) findViewById(R.id.piclist);

		likeBtn.setOnClickListener(new LikeClickListener(this));

		backView.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		dateText.setOnClickListener(this);
		expandView.setOnClickListener(this);
		userHeadLayout.setOnClickListener(this);

		routeNameText.setText(routesInfo.getRouteName());

		// The listener goes on the map view's first child, so touches on the map itself pass
		// through NoInterceptTouchListener.
		mMapView.getChildAt(0).setOnTouchListener(
				new NoInterceptTouchListener(this));

		// Every text field is disabled, so this screen only displays the route's details.
		routeLengthEdit.setEnabled(false);
		enduranceEdit.setEnabled(false);
		startEdit.setEnabled(false);
		endEdit.setEnabled(false);
		startBusEdit.setEnabled(false);
		endBusEdit.setEnabled(false);
		introductionEdit.setEnabled(false);

		// The progress layout is shown before the request is queued; the request carries only the
		// route id from the passed RoutesInfo.
		progressLayout.setVisibility(View.VISIBLE);
		GetRouteInfoRequest request = new GetRouteInfoRequest();
		request.setRouteId(routesInfo.getRouteId());
		GsonRequest<GetRouteInfoResponse> gsonRequest = new GsonRequest<GetRouteInfoResponse>(
				this, ApiUrls.GET_ROUTE_INFO, request, GetRouteInfoResponse.class,
				new RoutesDetailInfoListener(this), new LogErrorListener());
		RequestManager.getInstance().add(gsonRequest);
	}

	// 点击事件的监听器
	@Override
	public void onClick(View v) {
		if (v == backView) {
			finish();
		} else if (v == expandView) {
			Intent intent = new Intent(this, RecordResultActivity.class);
			Bundle b = new Bundle();
			// RecordResultActivity receives the route under "routesInfo", lower case, unlike the
			// key read in onCreate.
			b.putParcelable("routesInfo", routesInfo);
			intent.putExtras(b);
			startActivity(intent);
		} else if (v == dateText) {
			Intent i = new Intent(this, CalendarActivity.class);
			Bundle b = new Bundle();
			// The calendar screen gets the route's club list under "clubList" and its id under
			// "routeId".
			b.putParcelableArrayList("clubList", routesInfo.getClubList());
			b.putString("routeId", routesInfo.getRouteId());
			i.putExtras(b);
			startActivity(i);
		} else if (v == userHeadLayout) {
			// The album screen is opened for the route's author, with id, name and avatar as
			// string extras.
			Intent i = new Intent(this, AlbumActivity.class);
			Bundle b = new Bundle();
			b.putString("userId", routesInfo.getUserId());
			b.putString("userName", routesInfo.getUserName());
			b.putString("avatar", routesInfo.getAvatar());
			i.putExtras(b);
			startActivity(i);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The MapView must get the activity's lifecycle calls forwarded to it.
		mMapView.onResume();
	}

	@Override
	protected void onDestroy() {
		// The map is destroyed and the EventBus registration dropped before the activity itself is
		// torn down.
		mMapView.onDestroy();// mapview生命周期onDestroy
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Run by EventBus on the main thread whenever a FinishEvent is posted while this activity is
	 * registered.
	 */
	public void onEventMainThread(FinishEvent event) {
		finish();
	}
}
