/*
 * Shows a Baidu map where the user sets or clears an electronic fence for the current car.
 * onCreate reads the car at AppConfig.currentCarIndex; if its isRangeLock is "1", it parses the
 * stored lockRange into two diagonal corners, derives the other two and draws the rectangle, then
 * posts a car-location request handled by ElectronicfenceCarPositionCallback. Tapping the lock
 * button either sends an unlock, or turns the drag box's screen rectangle into map corners and
 * sends them through sendLock. The four corners, isLocked and warningType are kept in fields so
 * that redrawFence, updateLockText and updateWarningLayout can reuse them.
 */
package com.bralatix.MyCars.Map;

import com.loopj.android.http.RequestParams;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.bralatix.MyCars.CarData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.HttpClient;
import com.bralatix.util.DeviceInfo;
import com.rocomo.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ElectronicfenceActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout backLayout;

	private MapView mapView;
	private BaiduMap baiduMap;
	private ImageButton backButton;
	Button lockButton;
	private TextView titleText;
	private ImageView configImage;
	private RadioGroup tabGroup;
	private LinearLayout baselineLayout ;
	LinearLayout speedLayout;
	LinearLayout soundLayout;
	RadioButton soundRadio,speedRadio;
	/**
	 * Mirrors the car's isRangeLock flag; it picks the lock button label and whether the next tap
	 * sends an unlock or a lock.
	 */
	boolean isLocked = false; // 锁车标志
	/**
	 * 拖动框
	 */
	DragScaleView dragScaleView;
	private UiSettings uiSettings;

	/**
	 * 车辆ID
	 */
	private String carId = null;
	/**
	 * 车辆序列号
	 */
	private String carSerial = null;

	/**
	 * Scratch list for the polygon. It is filled top-left, top-right, bottom-right, bottom-left
	 * just before drawFence and emptied after, so it is empty between draws.
	 */
	private List<LatLng> fencePoints = new ArrayList<LatLng>();

	LatLng centerPoint;

	/**
	 * 电子围栏的范围
	 */
	String fenceRange = "";

	/**
	 * 电子围栏范围的角点。
	 */
	private LatLng topLeft, bottomRight, bottomLeft,topRight;

	/** 告警类型 */
	int warningType = 2;
	private OverlayOptions polygonOverlay;
	/**
	 * Toggled by the config icon; true while the warning-type tabs and the baseline are visible.
	 */
	private boolean configVisible = false; //设置选项是否显示

	private com.bralatix.MyCars.CarManager carManager = com.bralatix.MyCars.CarManager
			.getInstance();
	/**
	 * Read once, when the activity is constructed, from the CarManager singleton; entries are
	 * indexed by AppConfig.currentCarIndex.
	 */
	ArrayList<CarData> cars = carManager.getCars();

	public ElectronicfenceActivity() {
		new CoordinateHelper();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_electronicfence);
	
		backLayout = (LinearLayout) findViewById(R.id.toback);
		baselineLayout = (LinearLayout)findViewById(R.id.baseline);
		speedLayout = (LinearLayout)findViewById(R.id.speedly);
		soundLayout = (LinearLayout)findViewById(R.id.soundly);
		tabGroup = (RadioGroup) findViewById(R.id.tab_group);
		soundRadio = (RadioButton) findViewById(R.id.sound_warnning);
		speedRadio = (RadioButton) findViewById(R.id.limit_speed);
		
		mapView = (MapView) findViewById(R.id.bmapView);
		dragScaleView = (DragScaleView) findViewById(R.id.ds);
		titleText = (TextView) findViewById(R.id.titleTx);
		lockButton = (Button) findViewById(R.id.lock);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		configImage = (ImageView) findViewById(R.id.config);
		// Sets the unlocked label before the car's real lock state is known; it is set again below
		// once isLocked is read.
		updateLockText();
		titleText.setText(getString(R.string.src_eletric));

		mapView.showZoomControls(false);
		uiSettings = baiduMap.getUiSettings();
		uiSettings.setRotateGesturesEnabled(false);
		uiSettings.setOverlookingGesturesEnabled(false);

		/*
		 * 报警方式（报警铃声和限制速度），点击时的动作。
		 */
		tabGroup.setOnCheckedChangeListener(new ElectronicfenceRadioListener(this));
		
		backButton.setOnClickListener(this);		
		lockButton.setOnClickListener(this);
		configImage.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		
		// Without a selected car index or a car list, nothing is loaded and only a toast is shown.
		if (AppConfig.currentCarIndex != null && cars != null) {
			carId = cars.get(AppConfig.currentCarIndex).getUserCarId();
			carSerial = cars.get(AppConfig.currentCarIndex).getSn();
			// isRangeLock=1/0 。表示是否被电子围栏锁,为1时表示被电子围栏锁车了
			if (null != cars.get(AppConfig.currentCarIndex).getIsRangeLock()) {
				cars.get(AppConfig.currentCarIndex).getIsRangeLock();
				if (cars.get(AppConfig.currentCarIndex).getIsRangeLock().equals("1")) {//被电子围栏所锁
					this.isLocked = true;
					updateLockText();
				}else {//未被电子围栏所锁
					this.isLocked=false;
					updateLockText();
				}
				
				
			} else {
				// A missing isRangeLock is treated as unlocked and written back to the car as "0".
				isLocked = false;
				updateLockText();
				cars.get(AppConfig.currentCarIndex).setIsRangeLock("0");
			}
			if (isLocked) {
				// 分割"lockRange"的字符串获取、组装坐标。

				/**
				 * 获取电子围栏信息字符串lockRange
				 */
				fenceRange = cars.get(AppConfig.currentCarIndex).getLockRange();

				// lockRange must split into exactly four parts, by ';' first and otherwise by ','.
				// Any other shape shows a toast and returns from onCreate, which also skips the
				// car-location request below. Parts are read as longitude, latitude, longitude,
				// latitude of two diagonal corners.
				String[] coordinates = null;
				if (fenceRange.split(";").length == 4) {
					coordinates = fenceRange.split(";");
				} else if (fenceRange.split(",").length == 4) {
					coordinates = fenceRange.split(",");
				} else {
					Toast.makeText(ElectronicfenceActivity.this,
							getString(R.string.src_getelefail), Toast.LENGTH_SHORT).show();
					return;
				}
				// Each part is an integer in units of 1/100000 degree followed by one suffix
				// character handed to applyDirectionSign; for the digits 11345678 plus a suffix,
				// the magnitude is 113.45678. Each corner then goes through convertFromGps before
				// use on the map.
				double longitude1 = Integer.parseInt(coordinates[0].substring(0,
						coordinates[0].length() - 1)) / 100000.0;
				double longitude = CoordinateHelper.applyDirectionSign(longitude1,
						coordinates[0].substring(coordinates[0].length() - 1,
								coordinates[0].length()));
				double latitude = CoordinateHelper.applyDirectionSign(Integer
						.parseInt(coordinates[1].substring(0,
								coordinates[1].length() - 1)) / 100000.0,
						coordinates[1].substring(coordinates[1].length() - 1,
								coordinates[1].length()));
				// 对角点1
				topLeft = CoordinateHelper.convertFromGps(new LatLng(latitude,
						longitude));

				double longitude2 = CoordinateHelper.applyDirectionSign(
						Integer.parseInt(coordinates[2].substring(0,
								coordinates[2].length() - 1)) / 100000.0,
						coordinates[2].substring(coordinates[2].length() - 1,
								coordinates[2].length()));
				double latitude2 = CoordinateHelper.applyDirectionSign(Integer
						.parseInt(coordinates[3].substring(0,
								coordinates[3].length() - 1)) / 100000.0,
						coordinates[3].substring(coordinates[3].length() - 1,
								coordinates[3].length()));
				// 对角点2
				bottomRight = CoordinateHelper.convertFromGps(new LatLng(latitude2,
						longitude2));

				// The other two corners mix the diagonal ones: top-right takes top-left's latitude
				// and bottom-right's longitude, bottom-left the reverse, which gives an
				// axis-aligned rectangle.
				this.topRight = new LatLng(topLeft.latitude, bottomRight.longitude);
				this.bottomLeft = new LatLng(bottomRight.latitude,
						topLeft.longitude);

				// 将所有点添加到集合内,并绘制
				fencePoints.add(topLeft);

				fencePoints.add(topRight);
				fencePoints.add(bottomRight);
				fencePoints.add(bottomLeft);

				// drawFence also hides the drag box while a stored fence is shown.
				drawFence();
				// 使用完清空
				fencePoints.clear();
			}

			new DeviceInfo();
			// 获取车辆LBS位置
			RequestParams params = new RequestParams();
			JSONObject data = new JSONObject();
			try {
				data.put("", carSerial);

				// The token is CryptoUtil.encrypt of the user token followed by the device id, the
				// same scheme sendLock and FindCarActivity use.
				params.put("token",
						CryptoUtil.encrypt(AppConfig.userToken
								+ "" + DeviceInfo.getDeviceId()));
				params.put("data", data.toString());
				// The reply goes to ElectronicfenceCarPositionCallback with this activity; onStop
				// cancels requests started with this activity.
				HttpClient.post(this,
						ApiUrls.CAR_LOCATION, params,
						new ElectronicfenceCarPositionCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {// carManager未检测到车辆
			Toast.makeText(this, getString(R.string.src_pleaseaddcar),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * 更新锁车按钮上的文字
	 */
	final void updateLockText(){
		// Locked shows the unlock label, unlocked shows the lock label.
		if(isLocked){
			lockButton.setText(getString(R.string.src_unlockele));
		}else{
			lockButton.setText(getString(R.string.src_lockele));
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			this.finish();
			break;
		case R.id.toback:
			this.finish();
			break;
		case R.id.config://配置
				// Shows or hides the warning-type tabs and the baseline together, and shows the
				// pressed config icon while they are visible.
				if(configVisible==false){
					configImage.setImageResource(R.drawable.df_config_press);
					tabGroup.setVisibility(View.VISIBLE);
					baselineLayout.setVisibility(View.VISIBLE);
					configVisible = true;
				}else{
					configImage.setImageResource(R.drawable.df_config);
					tabGroup.setVisibility(View.INVISIBLE);
					baselineLayout.setVisibility(View.INVISIBLE);
					configVisible = false;
				}
			break;
		case R.id.lock://锁车/解锁
			// ClickGuard drops fast repeat taps. The button stays disabled here; only sendLock's
			// failure branches in this class turn it back on.
			if(!ClickGuard.isFastClick()){
			lockButton.setClickable(false);
			// 如果当前状态是所锁着，点击button后发送解除锁车指令。指令参数为isRangeLock=0;	
			if (isLocked) {
				// 发送解除电子围栏的锁车
				sendLock(null, null, !isLocked);

			} 
			// 如果当前状态是没锁锁车，点击button后发送锁车指令。指令中需要指定坐标点。
			else {
				// 获取经纬度，发送锁车
				int width = dragScaleView.getWidth() - 40;
				// The fence is the drag box inset by 20 px on each side. For a box at left 100,
				// top 200, 400 wide and 300 high, the screen corners are (120,220) and (480,480),
				// and the other two are built from their x and y values.
				int height = dragScaleView.getHeight() - 40;
				Point p = new Point();
				p.x = dragScaleView.getLeft();
				p.x = p.x + 20;
				p.y = dragScaleView.getTop();
				p.y = p.y + 20;
				Point p2 = new Point();
				p2.x = p.x + width;
				p2.y = p.y + height;
				Point topright = new Point();
				topright.x = p2.x;
				topright.y = p.y;
				Point bottomleft = new Point();
				bottomleft.x = p.x;
				bottomleft.y = p2.y;

				// The current map projection turns the screen points into coordinates, so the
				// fence matches what is visible at this zoom and position. Only top-left and
				// bottom-right are sent.
				topLeft = baiduMap.getProjection().fromScreenLocation(p);
				bottomLeft = baiduMap.getProjection().fromScreenLocation(
						bottomleft);
				topRight = baiduMap.getProjection().fromScreenLocation(topright);
				bottomRight = baiduMap.getProjection().fromScreenLocation(p2);

				sendLock(topLeft, bottomRight, !isLocked);
			}
			}
			break;
		}
	}

	/**
	 * 清除所有地图上的标记及自定义的覆盖物
	 */
	public final void clearMap() {
		// Removes every overlay, the fence polygon and the car marker included; redrawFence can
		// restore the fence from the stored corners.
		baiduMap.clear();
	}

	/**
	 * 画出电子围栏
	 */
	private void drawFence() {
		// The fill colour is ARGB with alpha 0xaa, so the map stays visible under the fence.
		// fencePoints is emptied right after the overlay is added.
		polygonOverlay = new PolygonOptions().points(fencePoints).fillColor(
				0xaa87cefa);
		// 在地图上添加ploygon覆盖物
		baiduMap.addOverlay(polygonOverlay);
		fencePoints.clear();
		dragScaleView.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The map view follows the activity lifecycle here and in the matching resume and pause
		// callbacks.
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mMapView. onResume(),实现地图生命周期管理
		mapView.onResume();
	}

	@Override
	protected void onStop() {
		// Cancels any HTTP requests started with this activity as their context before stopping.
		HttpClient.cancelRequests(this);
		super.onStop();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mMapView. onPause(),实现地图生命周期管理
		mapView.onPause();
	}

	/**
	 * 发送电子围栏设置
	 * 
	 * @param start
	 *            围栏的起始点（左上角）
	 * @param end
	 *            围栏的结束点（右下角）
	 */
	private void sendLock(final LatLng start, final LatLng end, final boolean lock) {
		// 显示加载对话框
		CommonUtils
				.showLoadingDialog(ElectronicfenceActivity.this);

		// Without a car id, the loading dialog is closed, the button is re-enabled and a toast is
		// shown.
		if (carId != null) {
			// 获取token
			new DeviceInfo();

			// 初始化json数据
			RequestParams params = new RequestParams();
			JSONObject data = new JSONObject();
			try {
				// lock becomes isRangeLock 1 or 0. An unlock call passes null corners, which sends
				// an empty lockRange.
				data.put("isRangeLock", lock ? 1 : 0);
				if (start == null) {
					fenceRange = "";
				} else {
					// 先纠偏
					LatLng realStart = CoordinateHelper.reflectAcrossGps(start);
					// Both corners pass through reflectAcrossGps before encoding. Each coordinate
					// is multiplied by 100000 and truncated to int, so 113.456789 becomes
					// 11345678, and the four values are joined by commas.
					LatLng realEnd = CoordinateHelper.reflectAcrossGps(end);
					// 顺序为：起点经度,起点纬度,终点经度,终点纬度
					fenceRange = "" + (int) (realStart.longitude * 100000)
							+ (realStart.longitude > 0 ? "" : "")
							+ ","
							+ (int) (realStart.latitude * 100000)
							+ (realStart.latitude > 0 ? "" : "")
							+ ","
							+ (int) (realEnd.longitude * 100000)
							+ (realEnd.longitude > 0 ? "" : "")
							+ ","
							+ (int) (realEnd.latitude * 100000)
							+ (realEnd.latitude > 0 ? "" : "");
				}
				// fenceRange is also kept on the activity, so after this call it holds the last
				// range sent.
				data.put("lockRange", fenceRange);
				data.put("", carId);
				data.put("warningType", warningType);

				// token hash加密
				params.put("token",
						CryptoUtil.encrypt(AppConfig.userToken
								+ "" + DeviceInfo.getDeviceId()));
				params.put("data", data.toString());
				String requestUrl = ApiUrls.ELECTRONIC_FENCE;
				// The requested lock state is handed to ElectronicfenceSetCallback together with
				// this activity.
				HttpClient.post(this,
						ApiUrls.ELECTRONIC_FENCE, params,
						new ElectronicfenceSetCallback(this, lock));

			} catch (Exception e) {
				// If building the request throws, no request was sent, so the dialog is closed and
				// the button re-enabled here.
				CommonUtils
						.dismissDialog();
				lockButton.setClickable(true);
				e.printStackTrace();
			}
		} else {// carManager未检测到车辆
			CommonUtils
					.dismissDialog();
			lockButton.setClickable(true);
			Toast.makeText(ElectronicfenceActivity.this, getString(R.string.src_pleaseaddcar), Toast.LENGTH_SHORT).show();
		}

	}

	public final void showLocationMarker(LatLng locat){
		// A null position only shows a toast asking to locate again. Otherwise a marker is added,
		// the map is centred on it, and the map is then animated to zoom level 17.
		if (locat == null) {
			Toast.makeText(ElectronicfenceActivity.this, getString(R.string.src_getpositionagain), Toast.LENGTH_SHORT).show();
		}else {
			BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.drawable.icon_marka);
			MarkerOptions option = new MarkerOptions().position(locat).icon(
					bitmap);
			baiduMap.addOverlay(option);

			// 将marker放置到中心位置上
			Point carPoint = new Point();
			carPoint.x = this.getResources().getDisplayMetrics().widthPixels / 2;
			carPoint.y = this.getResources().getDisplayMetrics().heightPixels / 2;

			baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(locat));
			try {
				MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(17f);
				baiduMap.animateMapStatus(update);
				
			} catch (NumberFormatException NFE) {

			}
		}
	}
	
	public final void redrawFence(){
		// Rebuilds the polygon from the four stored corners in perimeter order. The corners must
		// already be set, either parsed in onCreate or taken from the drag box in onClick.
		fencePoints.add(topLeft);
		fencePoints.add(topRight);
		fencePoints.add(bottomRight);
		fencePoints.add(bottomLeft);
		drawFence();
		fencePoints.clear();
	}

	/**
	 * 根据告警类型切换限速和铃声的布局
	 */
	static void updateWarningLayout(ElectronicfenceActivity activity) {
		// warningType 1 shows the speed-limit layout; any other value, including the default 2,
		// shows the sound layout.
		if (1 == activity.warningType) {
			activity.speedLayout.setVisibility(View.VISIBLE);
			activity.soundLayout.setVisibility(View.INVISIBLE);
		} else {
			activity.speedLayout.setVisibility(View.INVISIBLE);
			activity.soundLayout.setVisibility(View.VISIBLE);
		}
	}

}
