/*
 * Lets the user mark a rectangular fence for the current car on a Google map and send it, or clear
 * it, through the server. onCreate attaches the map, reads the car's fence state and requests the
 * car's position. Once the car is located, onCarPositionLocated parses the stored range and,
 * depending on positionSource, has the handler draw it with or without conversion. A lock press
 * either clears the fence or turns the on-screen selection box into four corners, converting them
 * to WGS84 when positionSource is 1. The toggle is made unclickable while a request goes out.
 */
package com.bralatix.MyCars.GoogleMap;

import com.loopj.android.http.RequestParams;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.MyCars.CarData;
import com.bralatix.MyCars.CarManager;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.rocomo.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 电子围栏（谷歌地图）：在地图上框出矩形，设为围栏锁车（报警方式1限速、2铃声），或解除围栏。
 * 围栏坐标以WGS84存放（"经度,纬度,经度,纬度"，每个为度×100000的整数加方向字母），在中国时显示前转成GCJ-02。
 */
public class ElectronicfenceActivityWithGoogle extends BaseActivity2 implements View.OnClickListener {

	/** 0 未知，1 在中国（需转GCJ-02），2 不需转换 */
	int positionSource = 0;
	/**
	 * When the region is still unknown, this is the point handed to reverseGeocode.
	 */
	LatLng carPosition;
	GoogleMap map;
	/** 围栏四角（显示用坐标） */
	List<LatLng> routePoints = new ArrayList<LatLng>();
	GeoCoordinateHelper geoHelper;
	View loadingView;
	Handler handler = new ElectronicfenceMessageHandler(this);
	Button toggleButton;
	/**
	 * The shared CarManager list, indexed by AppConfig.currentCarIndex.
	 */
	ArrayList<CarData> carDataMap = CarManager.getInstance().getCars();
	/** 最近一次发出的围栏范围 */
	String fenceData = "";
	/** 框选围栏的选框，设好围栏后隐藏 */
	View fenceLayout;
	/**
	 * Starts from the car's isRangeLock and decides whether a lock press clears or sets the fence.
	 */
	boolean fenceEnabled = false;
	RadioButton radioOne, radioTwo;
	/**
	 * Sent as warningType. 1 shows the speed layout, and any other value shows the sound layout.
	 */
	int mode = 1;

	private RadioGroup tabGroup;
	private LinearLayout speedLayout, soundLayout, baselineLayout;
	private ImageView configImage;
	private boolean configVisible = false;
	private String carId, carSerial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electronicfence_google);

		SupportMapFragment mapFragment = new SupportMapFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
		// Runs the add at once so the fragment is attached before getMap() on the next line.
		getSupportFragmentManager().executePendingTransactions();
		map = mapFragment.getMap();
		geoHelper = new GeoCoordinateHelper(this);

		((TextView) findViewById(R.id.titleTx)).setText(getString(R.string.src_eletric));
		findViewById(R.id.backBtn).setOnClickListener(this);
		findViewById(R.id.toback).setOnClickListener(this);
		loadingView = findViewById(R.id.ly);
		toggleButton = (Button) findViewById(R.id.lock);
		toggleButton.setOnClickListener(this);
		fenceLayout = findViewById(R.id.ds);
		configImage = (ImageView) findViewById(R.id.config);
		configImage.setOnClickListener(this);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		baselineLayout = (LinearLayout) findViewById(R.id.baseline);
		speedLayout = (LinearLayout) findViewById(R.id.speedly);
		soundLayout = (LinearLayout) findViewById(R.id.soundly);
		radioOne = (RadioButton) findViewById(R.id.limit_speed);
		radioTwo = (RadioButton) findViewById(R.id.sound_warnning);
		tabGroup.setOnCheckedChangeListener(new ElectronicfenceRadioListener(this));

		// Guards against no selected car, no list, or an index past the list's end. Any of these
		// skips the position request and asks the user to add a car.
		if (AppConfig.currentCarIndex != null && carDataMap != null && AppConfig.currentCarIndex < carDataMap.size()) {
			CarData car = carDataMap.get(AppConfig.currentCarIndex);
			carId = car.getUserCarId();
			carSerial = car.getSn();
			// Only the string "1" turns the fence on. null or any other value leaves it off with
			// fenceData empty.
			fenceEnabled = "1".equals(car.getIsRangeLock());
			if (fenceEnabled) {
				fenceData = car.getLockRange();
			}
			refreshFenceUI();
			getCarPosition();
		} else {
			loadingView.setVisibility(View.INVISIBLE);
			Toast.makeText(this, getString(R.string.src_pleaseaddcar), Toast.LENGTH_SHORT).show();
		}
	}

	/** 获取车辆LBS位置，结果交给ElectronicfenceCarPositionHandler */
	private void getCarPosition() {
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("", carSerial);
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
			params.put("data", data.toString());
			HttpClient.post(this, ApiUrls.CAR_LOCATION, params, new ElectronicfenceCarPositionHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 车辆位置已显示：有围栏时解析围栏坐标，再按地区（mode 60）决定是否转换后画出 */
	final void onCarPositionLocated() {
		loadingView.setVisibility(View.INVISIBLE);
		// The loading view is hidden first in every case, and there is nothing to draw without a
		// fence.
		if (!fenceEnabled || fenceData == null) {
			return;
		}
		// ';' is tried first. "a;b;c;d" splits on ';', while "a,b,c,d" gives one ';' part and
		// falls back to ','. Either way exactly four parts are required.
		String[] parts = fenceData.split(fenceData.split(";").length == 4 ? ";" : ",");
		if (parts.length != 4) {
			Toast.makeText(this, getString(R.string.src_getelefail), Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// All four values are parsed before routePoints is cleared, so a bad value leaves the
			// earlier corners in place. The parts run longitude, latitude, longitude, latitude,
			// and the corners are added in order around the rectangle.
			double lng1 = parseRangeValue(parts[0]);
			double lat1 = parseRangeValue(parts[1]);
			double lng2 = parseRangeValue(parts[2]);
			double lat2 = parseRangeValue(parts[3]);
			routePoints.clear();
			routePoints.add(new LatLng(lat1, lng1));
			routePoints.add(new LatLng(lat1, lng2));
			routePoints.add(new LatLng(lat2, lng2));
			routePoints.add(new LatLng(lat2, lng1));
		} catch (NumberFormatException e) {
			Toast.makeText(this, getString(R.string.src_getelefail), Toast.LENGTH_SHORT).show();
			return;
		}
		// positionSource 1 sends message 62 and 2 sends 61. With the region still unknown,
		// geoHelper reverse-geocodes carPosition and reports back with code 60.
		if (positionSource == 1) {
			handler.sendEmptyMessage(62);
		} else if (positionSource == 2) {
			handler.sendEmptyMessage(61);
		} else {
			geoHelper.reverseGeocode(carPosition, handler, 60);
		}
	}

	/** "11340000E" gives 113.4; the last character is the direction letter. */
	private static double parseRangeValue(String value) {
		String number = value.substring(0, value.length() - 1);
		String direction = value.substring(value.length() - 1);
		return GeoCoordinateHelper.applyDirection(Integer.parseInt(number) / 100000.0, direction);
	}

	/** 画出routePoints里的围栏 */
	final void drawRoute() {
		addFenceOverlay();
	}

	final void moveCarMarker(LatLng point) {
		// A null point adds no marker and shows a toast asking the user to locate again.
		if (point == null) {
			Toast.makeText(this, getString(R.string.src_getpositionagain), Toast.LENGTH_SHORT).show();
			return;
		}
		map.addMarker(new MarkerOptions().position(point).title(getString(R.string.src_currentcarpostion)));
	}

	final void addFenceOverlay() {
		// Only a full set of four corners is drawn. Any other count adds nothing.
		if (routePoints.size() == 4) {
			map.addPolygon(new PolygonOptions().addAll(routePoints).fillColor(0xaa87cefa));
		}
	}

	final void removeFenceOverlay() {
		// GoogleMap.clear() removes every marker and shape, the car marker included, not only the
		// fence.
		map.clear();
		routePoints.clear();
	}

	/** 按围栏状态更新按钮文字和选框 */
	final void refreshFenceUI() {
		toggleButton.setText(getString(fenceEnabled ? R.string.src_unlockele : R.string.src_lockele));
		// The selection box shows only while no fence is set, because the next lock press turns it
		// into the fence.
		fenceLayout.setVisibility(fenceEnabled ? View.GONE : View.VISIBLE);
	}

	/** 按报警方式切换限速和铃声的布局 */
	final void applyFenceMode() {
		// INVISIBLE rather than GONE keeps the space of both layouts, so switching modes does not
		// move the screen.
		speedLayout.setVisibility(mode == 1 ? View.VISIBLE : View.INVISIBLE);
		soundLayout.setVisibility(mode == 1 ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
		case R.id.toback:
			finish();
			break;
		case R.id.config:
			// Each press flips configVisible. The icon, the mode tabs and the baseline show or
			// hide together.
			configVisible = !configVisible;
			configImage.setImageResource(configVisible ? R.drawable.df_config_press : R.drawable.df_config);
			tabGroup.setVisibility(configVisible ? View.VISIBLE : View.INVISIBLE);
			baselineLayout.setVisibility(configVisible ? View.VISIBLE : View.INVISIBLE);
			break;
		case R.id.lock:
			// Rapid repeat presses are dropped before anything changes.
			if (ClickGuard.isFastClick()) {
				return;
			}
			// The button stays unclickable while the request goes out. In this class it is made
			// clickable again only if building the request throws.
			toggleButton.setClickable(false);
			if (fenceEnabled) {
				sendFence(null, null, false);
			} else {
				// The corners are inset 20 pixels from the selection box before being projected. A
				// box from (100,200) to (600,900) projects the points (120,220) and (580,880).
				Point start = new Point(fenceLayout.getLeft() + 20, fenceLayout.getTop() + 20);
				Point end = new Point(fenceLayout.getRight() - 20, fenceLayout.getBottom() - 20);
				LatLng topLeft = map.getProjection().fromScreenLocation(start);
				LatLng bottomRight = map.getProjection().fromScreenLocation(end);
				// routePoints keeps the display coordinates for drawing. Conversion to WGS84
				// happens only in sendFence.
				routePoints.clear();
				routePoints.add(topLeft);
				routePoints.add(new LatLng(topLeft.latitude, bottomRight.longitude));
				routePoints.add(bottomRight);
				routePoints.add(new LatLng(bottomRight.latitude, topLeft.longitude));
				sendFence(topLeft, bottomRight, true);
			}
			break;
		}
	}

	/** 发送设置/解除围栏，结果交给ElectronicfenceToggleResponseHandler；范围以WGS84发送 */
	private void sendFence(LatLng start, LatLng end, boolean enable) {
		CommonUtils.showLoadingDialog(this);
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("isRangeLock", enable ? 1 : 0);
			if (start == null) {
				// Clearing sends an empty lockRange and also empties fenceData.
				fenceData = "";
			} else {
				// With positionSource 1 the map shows GCJ-02, so the corners are converted back
				// before sending. Otherwise they go out as read from the map.
				LatLng realStart = positionSource == 1 ? geoHelper.gcj02ToWgs84(start) : start;
				LatLng realEnd = positionSource == 1 ? geoHelper.gcj02ToWgs84(end) : end;
				// Each corner becomes its longitude then its latitude, each written through
				// rangeValue. Longitude -0.5 gives "50000W" and latitude 22.5 gives "2250000N".
				fenceData = rangeValue(realStart.longitude, "E", "W") + "," + rangeValue(realStart.latitude, "N", "S")
						+ "," + rangeValue(realEnd.longitude, "E", "W") + "," + rangeValue(realEnd.latitude, "N", "S");
			}
			data.put("lockRange", fenceData);
			data.put("", carId);
			data.put("warningType", mode);
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
			params.put("data", data.toString());
			HttpClient.post(this, ApiUrls.ELECTRONIC_FENCE, params, new ElectronicfenceToggleResponseHandler(this, enable));
		} catch (Exception e) {
			CommonUtils.dismissDialog();
			toggleButton.setClickable(true);
			e.printStackTrace();
		}
	}

	private static String rangeValue(double degrees, String positive, String negative) {
		// The cast truncates, so 113.456789 becomes 11345678 and digits past the fifth decimal are
		// dropped. The sign moves into the letter, and 0 counts as positive.
		return (int) (Math.abs(degrees) * 100000) + (degrees >= 0 ? positive : negative);
	}

	@Override
	protected void onStop() {
		// Runs before super.onStop, passing this activity, which is also the context given to both
		// HttpClient.post calls in this class.
		HttpClient.cancelRequests(this);
		super.onStop();
	}
}
