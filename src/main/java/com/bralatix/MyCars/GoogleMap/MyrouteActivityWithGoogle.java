/*
 * Draws a car's driving track on a Google map for today, the last three days, the last seven days
 * or a picked date range. refreshRoute turns routeMode into a title and a start and end time in
 * epoch seconds. It then posts the request for the car at AppConfig.currentCarIndex to
 * MyRouteResponseHandler. routePoints holds the track to draw, and goRequestAddress
 * reverse-geocodes the last point through the message handler. The drop-down menu and
 * onActivityResult change routeMode, and a custom range comes back from another activity as
 * yyyy-MM-dd strings.
 */
package com.bralatix.MyCars.GoogleMap;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.CarManager;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.rocomo.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的行程（谷歌地图）：今日、最近3天、最近7天或自选日期的行车轨迹；在中国时轨迹点转成GCJ-02。
 */
public class MyrouteActivityWithGoogle extends BaseActivity2 implements View.OnClickListener {

	/** 1 今日，2 最近3天，3 最近7天，4 自选 */
	int routeMode = 1;
	View loadingView;
	/**
	 * Track in map coordinates; showCarMarker draws it only when it has at least two points.
	 */
	List<LatLng> routePoints = new ArrayList<LatLng>();
	GoogleMap map;
	GeoCoordinateHelper geoHelper;
	ImageView arrowView;
	/** 最后一个轨迹点 */
	double latitude, longitude;
	Handler handler = new MyRouteMessageHandler(this);
	PopupWindow popupWindow;

	private TextView titleText;
	private ListView popupListView;
	/**
	 * Custom range bounds, already turned into epoch-second strings by onActivityResult and used
	 * only when routeMode is 4.
	 */
	private String customStart, customEnd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myroute_google);

		SupportMapFragment mapFragment = new SupportMapFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
		getSupportFragmentManager().executePendingTransactions();
		map = mapFragment.getMap();
		geoHelper = new GeoCoordinateHelper(this);

		titleText = (TextView) findViewById(R.id.titleTx);
		arrowView = (ImageView) findViewById(R.id.scroll);
		loadingView = findViewById(R.id.ly);
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.toback).setOnClickListener(this);
		findViewById(R.id.select).setOnClickListener(this);
		refreshRoute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
		case R.id.toback:
			finish();
			break;
		case R.id.select:
			arrowView.setImageResource(R.drawable.scroll_up);
			// The popup is built on the first tap and reused on later taps.
			if (popupWindow == null) {
				View popupView = LayoutInflater.from(this).inflate(R.layout.pop_group_list, null);
				popupListView = (ListView) popupView.findViewById(R.id.listV);
				ArrayList<String> items = new ArrayList<String>();
				items.add(getString(R.string.src_todayroute));
				items.add(getString(R.string.src_recent3day));
				items.add(getString(R.string.src_recent7day));
				items.add(getString(R.string.src_custom));
				popupListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
				popupListView.setOnItemClickListener(new MyRouteMenuItemClickListener(this));
				// The width is three quarters of the anchor's width, so a 400 px anchor gives 300.
				// The shift by 2 in the height multiplies the second measure by four.
				popupWindow = new PopupWindow(popupView, 3 * (v.getWidth() / 4),
						com.handmark.pulltorefresh.library.d.b(this, 8.0F) + (com.handmark.pulltorefresh.library.d.b(this, 40.0F) << 2));
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
				// A background drawable is set so that touches outside the popup can close it.
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
				popupWindow.setOnDismissListener(new MyRouteDismissListener(this));
			}
			// The x offset centres the popup under the anchor: a 400 px anchor and a 300 px popup
			// give 200 - 150 = 50.
			popupWindow.showAsDropDown(v, v.getWidth() / 2 - popupWindow.getWidth() / 2, 0);
			break;
		}
	}

	final void clearRouteOverlay() {
		map.clear();
	}

	/** 按routeMode查询轨迹，结果交给MyRouteResponseHandler */
	final void refreshRoute() {
		String[] titles = { getString(R.string.src_todayroute), getString(R.string.src_recent3day),
				getString(R.string.src_recent7day), getString(R.string.src_custom) };
		// routeMode 1 to 4 picks titles[0] to titles[3], so mode 2 shows the three-day title.
		titleText.setText(titles[routeMode - 1]);
		String start, end;
		if (routeMode == 4) {
			start = customStart;
			end = customEnd;
		} else {
			// Index routeMode - 1 gives the days back: mode 1 starts at today's midnight and mode
			// 3 at midnight seven days earlier, both ending now.
			int[] days = { 0, 3, 7 };
			start = dayStartSeconds(days[routeMode - 1]);
			end = DeviceInfo.getTimestamp();
		}
		ArrayList<CarData> cars = CarManager.getInstance().getCars();
		// Without a valid current car index, the loading view is never shown and no request is
		// sent.
		if (AppConfig.currentCarIndex == null || cars == null || AppConfig.currentCarIndex >= cars.size()) {
			Toast.makeText(this, getString(R.string.src_pleaseaddcar), Toast.LENGTH_SHORT).show();
			return;
		}
		loadingView.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("startTime", start);
			data.put("endTime", end);
			data.put("", cars.get(AppConfig.currentCarIndex).getSn());
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getTimestamp()));
			params.put("data", data.toString());
			HttpClient.post(this, ApiUrls.routeUrl, params, new MyRouteResponseHandler(this, this));
		} catch (Exception e) {
			// A failure before the post hides the loading view again.
			loadingView.setVisibility(View.INVISIBLE);
			e.printStackTrace();
		}
	}

	/** 画出轨迹线 */
	final void showCarMarker() {
		// A line needs two points, so a track of one point or none draws nothing.
		if (routePoints.size() >= 2) {
			// 0xAAFF0033 is ARGB: alpha 0xAA over a red colour.
			map.addPolyline(new PolylineOptions().addAll(routePoints).color(0xAAFF0033));
		}
	}

	/** 按最后一个点的地区（mode 60）决定轨迹是否转换 */
	final void goRequestAddress() {
		geoHelper.reverseGeocode(new LatLng(latitude, longitude), handler, 60);
	}

	/** Midnight of the day the given number of days ago, in epoch seconds as "#.######". */
	private static String dayStartSeconds(int daysAgo) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date today = format.parse(format.format(new Date()));
			// Formatting and re-parsing the day drops the time of day, which gives local midnight.
			// For daysAgo 3, 3 * 86,400,000 ms is subtracted, and dividing by 1000 gives whole
			// seconds that "#.######" prints without a fraction.
			return new DecimalFormat("#.######").format((today.getTime() - daysAgo * 24L * 3600 * 1000) / 1000D);
		} catch (ParseException e) {
			return "0";
		}
	}

	/**
	 * Turns a "yyyy-MM-dd" string into local midnight in epoch seconds, formatted like
	 * dayStartSeconds; text that does not parse gives "0".
	 */
	private static String dateSeconds(String date) {
		try {
			return new DecimalFormat("#.######").format(new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000D);
		} catch (ParseException e) {
			return "0";
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request 1 with result 1 and extras counts; any other return leaves routeMode as it
		// was.
		if (requestCode == 1 && resultCode == 1 && data != null && data.getExtras() != null) {
			customStart = dateSeconds(data.getExtras().getString("start"));
			customEnd = dateSeconds(data.getExtras().getString("end"));
			routeMode = 4;
			// The old track is cleared first so the new range is not drawn over it.
			clearRouteOverlay();
			refreshRoute();
		}
	}

	@Override
	protected void onStop() {
		HttpClient.cancelRequests(this);
		super.onStop();
	}
}
