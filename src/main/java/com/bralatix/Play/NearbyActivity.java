/*
 * Puts nearby people and tasks on a map. onCreate registers its handler as the application's
 * locationHandler and starts the shared location client. onLocated takes only the first fix, marks
 * it, stops the client and calls requestNearby; handleNearbyResponse turns the reply into markers
 * that carry Bundles as extra info. markUserBubble and markBubble build a bottom popup from a
 * marker's data, and showBubble keeps at most one popup open. onDestroy stops the client and
 * unregisters the handler only if it is still the registered one.
 */
package com.bralatix.Play;

import com.loopj.android.http.RequestParams;
import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.MyApplication;
import com.rocomo.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Nearby people and tasks on a Baidu map, around the shared location client's fix. A tapped marker
 * shows a bubble: a person's leads to the album, a task's to the task detail.
 */
public class NearbyActivity extends Activity implements View.OnClickListener {
	/**
	 * Set false in onResume and true in onPause.
	 */
	boolean paused = false;
	private MapView mapView;
	BaiduMap baiduMap;
	RelativeLayout progressLayout;
	private LocationClient locationClient;
	private Handler handler = new NearbyHandler(this);
	/**
	 * Null until onLocated stores the first fix. That null check is what makes later fixes
	 * ignored, and requestNearby needs both values set.
	 */
	private Double latitude;
	private Double longitude;
	/**
	 * The one open bubble, kept so showBubble can dismiss it before opening another.
	 */
	private PopupWindow popupWindow;
	private f_2 imageLoader = f_2.a();
	private d_2 avatarOptions = new e_2().a(R.drawable.new_avatar).b(R.drawable.new_avatar)
			.c(R.drawable.new_avatar).b().c().d();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby);
		findViewById(R.id.backBtn).setOnClickListener(this);
		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		progressLayout.setVisibility(View.VISIBLE);
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setOnMarkerClickListener(new NearbyMarkerClickListener(this));
		locationClient = ((MyApplication) getApplication()).locationClient;
		((MyApplication) getApplication()).locationHandler = handler;
		locationClient.start();
		locationClient.requestLocation();
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		paused = true;
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onDestroy() {
		locationClient.stop();
		// Clears the registration only if this activity's handler is still the one stored, so a
		// newer screen that replaced it keeps its own handler.
		if (((MyApplication) getApplication()).locationHandler == handler)
			((MyApplication) getApplication()).locationHandler = null;
		mapView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		// Only the back button gets this listener, so every click here closes the screen.
		finish();
	}

	/**
	 * The first fix marks the own position and asks for what is near it.
	 */
	final void onLocated(double latitude, double longitude) {
		if (this.latitude != null)
			return;
		this.latitude = latitude;
		this.longitude = longitude;
		// Stopped after the first fix because later fixes are ignored anyway; onDestroy stops it
		// again.
		locationClient.stop();
		LatLng position = new LatLng(latitude, longitude);
		baiduMap.addOverlay(new MarkerOptions().position(position)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marka)));
		// The own position is plotted as received, while addMarker passes each nearby point
		// through CoordinateHelper.convertFromGps.
		baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(position));
		requestNearby(false);
	}

	final void requestNearby(boolean refresh) {
		// Without a token, no request is sent: the overlay is hidden and a data-lost message is
		// shown.
		if (AppConfig.userToken == null) {
			progressLayout.setVisibility(View.GONE);
			Toast.makeText(this, getString(R.string.src_datalose), Toast.LENGTH_SHORT).show();
			return;
		}
		// The stored fix goes through CoordinateHelper.reflectAcrossGps before it is sent, and
		// mapType 3 is sent with it.
		LatLng gps = CoordinateHelper.reflectAcrossGps(new LatLng(latitude, longitude));
		RequestParams params = new RequestParams();
		JSONObject jobj = new JSONObject();
		try {
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
			jobj.put("latitude", gps.latitude);
			jobj.put("longitude", gps.longitude);
			jobj.put("mapType", 3);
			params.put("data", jobj.toString());
			HttpClient.post(this, ApiUrls.NEARBY, params, new NearbyCallback2(this, refresh));
		} catch (Exception e) {
			progressLayout.setVisibility(View.GONE);
			Toast.makeText(this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Puts one marker per person (type 1) and per task (type 2); each marker's extra info holds
	 * what its bubble and the screen it opens need.
	 */
	final void handleNearbyResponse(JSONObject response, boolean refresh) {
		progressLayout.setVisibility(View.GONE);
		try {
			// The overlay is already hidden; a non-success code returns silently, with no markers
			// and no message.
			if (!AppConfig.SUCCESS_CODE.equals(response.getString("code")))
				return;
			JSONObject data = response.getJSONObject("data");
			// Both the users and tasks arrays must exist. A missing array or a bad item throws,
			// which ends the loop and shows the toast; markers already added stay on the map.
			JSONArray users = data.getJSONArray("users");
			for (int i = 0; i < users.length(); i++) {
				JSONObject user = users.getJSONObject(i);
				Bundle bundle = new Bundle();
				// Type 1 marks a person. Its Bundle holds what markUserBubble takes, and optString
				// turns missing fields into empty strings.
				bundle.putInt("type", 1);
				bundle.putString("headPath", user.optString("avatar"));
				bundle.putString("name", user.optString("userName"));
				bundle.putString("distance", user.optString("distance"));
				bundle.putString("userId", user.optString("userId"));
				addMarker(user, R.drawable.near_people, bundle);
			}
			JSONArray tasks = data.getJSONArray("tasks");
			for (int i = 0; i < tasks.length(); i++) {
				JSONObject task = tasks.getJSONObject(i);
				Bundle bundle = new Bundle();
				bundle.putInt("type", 2);
				bundle.putString("taskId", task.optString("taskId"));
				bundle.putString("taskName", task.optString("taskName"));
				bundle.putString("description", task.optString("description"));
				bundle.putString("money", task.optString("money"));
				bundle.putString("startTime", task.optString("startTime"));
				bundle.putString("endTime", task.optString("endTime"));
				bundle.putString("address", task.optString("address"));
				bundle.putString("isFinished", task.optString("isFinished", "0"));
				// Coordinates are required: getDouble throws on a missing or non-numeric value.
				// They are kept unconverted in the Bundle.
				bundle.putDouble("latitude", task.getDouble("latitude"));
				bundle.putDouble("longitude", task.getDouble("longitude"));
				addMarker(task, R.drawable.near_task, bundle);
			}
		} catch (Exception e) {
			Toast.makeText(this, R.string.src_getlistfail, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Declared to throw, so a bad coordinate falls through to the catch in handleNearbyResponse.
	 * The overlay returned for the MarkerOptions is cast to Marker so the Bundle can be attached.
	 */
	private void addMarker(JSONObject item, int icon, Bundle bundle) throws Exception {
		LatLng position = CoordinateHelper.convertFromGps(new LatLng(item.getDouble("latitude"), item.getDouble("longitude")));
		Marker marker = (Marker) baiduMap.addOverlay(new MarkerOptions().position(position)
				.icon(BitmapDescriptorFactory.fromResource(icon)));
		marker.setExtraInfo(bundle);
	}

	final void markUserBubble(String headPath, String name, String distance, String userId, Marker marker) {
		View view = getLayoutInflater().inflate(R.layout.pop_near_people, null);
		imageLoader.a(headPath, (ImageView) view.findViewById(R.id.head), avatarOptions);
		((TextView) view.findViewById(R.id.name)).setText(name);
		((TextView) view.findViewById(R.id.distance)).setText(distance + getString(R.string.m));
		view.findViewById(R.id.detail).setOnClickListener(new AlbumOpenListener(this, userId, name, headPath));
		// The marker is handed to PeopleMarkerDismissListener, which runs when this bubble is
		// dismissed.
		showBubble(view, new PeopleMarkerDismissListener(marker));
	}

	final void markBubble(String taskName, Marker marker, Bundle extras) {
		View view = getLayoutInflater().inflate(R.layout.pop_near_task, null);
		((TextView) view.findViewById(R.id.taskname)).setText(taskName);
		view.findViewById(R.id.detail).setOnClickListener(new TaskDetailOpenListener(this, extras));
		showBubble(view, new TaskMarkerDismissListener(marker));
	}

	private void showBubble(View view, PopupWindow.OnDismissListener dismissListener) {
		// Dismissing the previous popup first keeps at most one bubble open; its own dismiss
		// listener still runs.
		if (popupWindow != null)
			popupWindow.dismiss();
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Focusable and outside-touchable with a non-null background lets a tap outside or the
		// back key close the bubble. On older platform versions, outside taps only dismiss a popup
		// that has a background.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(dismissListener);
		popupWindow.showAtLocation(mapView, Gravity.BOTTOM, 0, 0);
	}
}
