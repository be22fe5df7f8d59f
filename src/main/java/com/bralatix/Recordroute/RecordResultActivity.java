/*
 * Shows one ride route on a Baidu map with its figures, in one of two modes chosen in onCreate
 * from the extras. With "routesInfo" the route comes from the server: its name, length and track
 * are drawn at once, and a GetRouteInfoRequest is queued with RouteInfoResponseListener and
 * RouteInfoErrorListener taking the outcome. Otherwise the route is loaded by "id" from a per-user
 * RouteInfoStore and the finish button gets one of two click listeners. uploadRoute either opens
 * RouteFinishDetailActivity for a route that already has a server id or posts an AddRouteRequest.
 */
package com.bralatix.Recordroute;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.ble.dao.route.RouteInfo;
import com.bralatix.javaBean.recordroute.AddRouteRequest;
import com.bralatix.javaBean.recordroute.GetRouteInfoRequest;
import com.bralatix.javaBean.recordroute.GetRouteInfoResponse;
import com.bralatix.javaBean.recordroute.LocationEntity;
import com.bralatix.javaBean.recordroute.RouteIdResponse;
import com.bralatix.javaBean.recordroute.RoutesInfo;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.rocomo.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * The result of a ride: distance, ride time, average speed and the track. A local route ("id")
 * is uploaded with the finish button and then edited in RouteFinishDetailActivity; a public route
 * ("routesInfo") is shown as the server describes it.
 */
public class RecordResultActivity extends BaseActivity {
	/**
	 * These three are package-private, unlike the views below, so other classes in this package
	 * can reach them.
	 */
	RelativeLayout progressLayout;
	RoutesInfo routesInfo;
	RouteInfoStore routeDao;
	private BaiduMap baiduMap;
	private MapView mapView;
	private TextView distanceText;
	private TextView timeText;
	private TextView speedText;
	private TextView nameText;
	/**
	 * Up to two decimals with trailing zeros dropped: 5000 / 1000.0 shows "5" and 12340 / 1000.0
	 * shows "12.34".
	 */
	private DecimalFormat df = new DecimalFormat("#.##");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_record_result);
		// The store name carries the current user id, so user 42 opens "route42" and each account
		// sees its own routes.
		routeDao = new RouteInfoStore(this, "route" + AppConfig.userData.getUserId());
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		distanceText = (TextView) findViewById(R.id.distance);
		timeText = (TextView) findViewById(R.id.time);
		speedText = (TextView) findViewById(R.id.speed);
		nameText = (TextView) findViewById(R.id.name);
		Button finishButton = (Button) findViewById(R.id.finish);
		((LinearLayout) findViewById(R.id.toback)).setOnClickListener(new ResultBackClickListener(this));

		Bundle bundle = getIntent().getExtras();
		if (bundle.containsKey("routesInfo")) {
			// A public route: shown as handed on, then refreshed from the server.
			routesInfo = bundle.getParcelable("routesInfo");
			// A public route has nothing to upload, so its finish button is hidden.
			finishButton.setVisibility(View.GONE);
			nameText.setText(routesInfo.getRouteName());
			// Length may be absent; the distance text then keeps what the layout gives it.
			if (routesInfo.getRouteLength() != null) {
				distanceText.setText(df.format(routesInfo.getRouteLength() / 1000.0));
			}
			drawRoute(routesInfo.getRouteGps());
			// The progress layout stays visible while the route info request is outstanding.
			progressLayout.setVisibility(View.VISIBLE);
			GetRouteInfoRequest request = new GetRouteInfoRequest();
			request.setRouteId(routesInfo.getRouteId());
			RequestManager.getInstance().add(new GsonRequest<GetRouteInfoResponse>(this, ApiUrls.GET_ROUTE_INFO, request,
					GetRouteInfoResponse.class, new RouteInfoResponseListener(this), new RouteInfoErrorListener(this)));
			// The return keeps the local-route code below from running for a public route.
			return;
		}
		// Bundle.getLong gives 0 when "id" is missing.
		long id = bundle.getLong("id");
		RouteInfo route = routeDao.loadRoute(id);
		if (route == null) {
			// With no stored route the screen keeps its layout defaults and the finish button has
			// no listener.
			return;
		}
		if (route.getRouteName() != null) {
			nameText.setText(route.getRouteName());
		} else {
			// An unnamed route shows the inmotion_route string, a dash and the local id, for
			// example with id 7 it ends in "-7".
			nameText.setText(getString(R.string.inmotion_route) + "-" + route.getId());
		}
		distanceText.setText(df.format(route.getRouteLength() / 1000.0));
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
		// Ride time is a duration in seconds shown as a clock; UTC stops the device offset from
		// shifting it, so 3725 s gives "01:02:05", and 90000 s wraps to "01:00:00".
		timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		timeText.setText(timeFormat.format(new Date((long) (route.getRideTime() * 1000))));
		speedText.setText(route.getAverageSpeed());
		drawRoute(route.getRouteGps());
		// A "route" extra gets the listener built with the whole bundle; otherwise the listener
		// only gets the local id.
		if (bundle.containsKey("route")) {
			finishButton.setOnClickListener(new ResultRouteClickListener(this, bundle));
		} else {
			finishButton.setOnClickListener(new ResultLongIdClickListener(this, id));
		}
	}

	/** Draws the track of a route's GPS string: start and end markers and the line. */
	final void drawRoute(String routeGps) {
		// With no GPS string the map is left as it is, not cleared.
		if (routeGps == null) {
			return;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		for (LocationEntity location : com.alipay.mobilesecuritysdk.device.DeviceInfoReporter.decodeLocations(routeGps)) {
			points.add(new LatLng(location.getLatitude(), location.getLongitude()));
		}
		// The map is cleared before the size check, so a track of fewer than two points leaves it
		// empty.
		baiduMap.clear();
		if (points.size() < 2) {
			return;
		}
		// The first decoded point gets the start marker and the last the end marker, the line
		// joins every point in order, and the camera moves to the start.
		baiduMap.addOverlay(new MarkerOptions().position(points.get(0))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_start_point)));
		baiduMap.addOverlay(new MarkerOptions().position(points.get(points.size() - 1))
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_end_point)));
		baiduMap.addOverlay(new PolylineOptions().points(points).color(0xFFFA591E).width(8));
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(points.get(0)));
	}

	/**
	 * Sends the local route to the server; RouteFinishListener keeps its server id and opens the
	 * edit screen. A route already on the server goes straight to the edit screen.
	 */
	final void uploadRoute(long id) {
		RouteInfo route = routeDao.loadRoute(id);
		// A non-blank server routeId means the route is already uploaded, so the edit screen opens
		// with the same local id and this screen finishes.
		if (route.getRouteId() != null && !route.getRouteId().trim().equals("")) {
			Intent intent = new Intent(this, RouteFinishDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putLong("id", id);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			return;
		}
		progressLayout.setVisibility(View.VISIBLE);
		AddRouteRequest request = new AddRouteRequest();
		request.setRideTime(route.getRideTime());
		request.setRouteGps(route.getRouteGps());
		request.setRouteLength(route.getRouteLength());
		request.setAverageSpeed(route.getAverageSpeed());
		// The stored record time is a "yyyy-MM-dd HH:mm" string read in the device time zone; if
		// it fails to parse, the current time is sent instead, in epoch seconds as text.
		Date recordTime = new Date();
		try {
			recordTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(route.getRecordTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		request.setRecordTime(String.valueOf(recordTime.getTime() / 1000L));
		request.setCountry("86");
		RequestManager.getInstance().add(new GsonRequest<RouteIdResponse>(this, ApiUrls.ADD_ROUTE, request, RouteIdResponse.class,
				new RouteFinishListener(this, route), new RouteFinishErrorListener(this)));
	}

	@Override
	protected void onDestroy() {
		// The map view is handed the destroy before the activity's own teardown.
		mapView.onDestroy();
		super.onDestroy();
	}
}
