/*
 * Shows a Baidu map for finding one car and lets the user lock it after a confirmation dialog.
 * onCreate takes the car from the intent extra, or from saved state when the activity is
 * recreated, and posts a car-location request handled by FindCarPositionCallback. The lock state,
 * however, is read from CarManager's list at AppConfig.currentCarIndex. Tapping lock while the car
 * is unlocked opens LockDialog and gives its two option texts confirm and cancel listeners;
 * lockCar builds and posts the request.
 */
package com.bralatix.MyCars.Map;

import com.loopj.android.http.RequestParams;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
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

import org.json.JSONObject;

public class FindCarActivity extends BaseActivity implements View.OnClickListener {

	private CarData car;
	/*
	 * 顶部title
	 */
	private LinearLayout backLayout;
	private MapView mapView;
	BaiduMap baiduMap;
	private ImageButton backButton;
	Button lockButton;
	private TextView titleText;

	/**
	 * 车辆ID
	 */
	String carId = null;
	/**
	 * 车辆序列号
	 */
	private String carSerial = null;

	/**
	 * True when the listed car's isLock is "1". While it is true, the lock button only shows a
	 * toast.
	 */
	boolean isLocked = false; // 锁车标志

	/**
	 * 锁车确认界面里的两个文本
	 */
	TextView optionOne, optionTwo;

	/**
	 * 锁车dialog
	 */
	LockDialog lockDialog;

	RelativeLayout contentLayout;

	private com.bralatix.MyCars.CarManager carManager = com.bralatix.MyCars.CarManager
			.getInstance();
	ArrayList<CarData> cars = carManager.getCars();

	public FindCarActivity() {
		new CoordinateHelper();
	}

	/**
	 * 发送锁车/解锁请求
	 */
	static void lockCar(FindCarActivity activity) {
		// Requests the opposite of the current state: isLock 1 when unlocked, 0 when locked. The
		// loading dialog is closed here only if building the request throws; LockCarCallback
		// receives the activity for the reply.
		CommonUtils.showLoadingDialog(activity);
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("", activity.carId);
			if (!activity.isLocked) {
				data.put("isLock", 1);
			} else {
				data.put("isLock", 0);
			}
			String tokenSeed = AppConfig.userToken;
			new DeviceInfo();
			params.put("token", CryptoUtil.encrypt(tokenSeed + "" + DeviceInfo.getDeviceId()));
			params.put("data", data.toString());
			HttpClient.post(activity, ApiUrls.LOCK_CAR, params, new LockCarCallback(activity));
		} catch (Exception e) {
			CommonUtils.dismissDialog();
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findcar);

		backLayout = (LinearLayout) findViewById(R.id.toback);
		mapView = (MapView) findViewById(R.id.bmapView);
		titleText = (TextView) findViewById(R.id.titleTx);
		lockButton = (Button) findViewById(R.id.lock);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		baiduMap = mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// Runs before isLocked is read, so it shows the unlocked label first; the call at the end
		// of onCreate sets the real one.
		updateLockText();
		titleText.setText(getString(R.string.src_findcar));
		mapView.showZoomControls(false);
		contentLayout = (RelativeLayout) findViewById(R.id.ly);

		car = (CarData) getIntent().getParcelableExtra(
				AppConfig.CAR_EXTRA);
		// Saved state wins over the intent extra, so a recreated activity keeps the car stored in
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			car = (CarData) savedInstanceState
					.getParcelable(AppConfig.CAR_EXTRA);
		}
		carId = car.getUserCarId();
		carSerial = car.getSn();
		// The lock flag comes from the shared car list at currentCarIndex, not from the car extra.
		isLocked = cars.get(AppConfig.currentCarIndex).getIsLock().equals("1");

		// 获取token
		new DeviceInfo();
		// 获取车辆LBS位置
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("", carSerial);

			params.put("token", CryptoUtil.encrypt(AppConfig.userToken + ""
					+ DeviceInfo.getDeviceId()));
			params.put("data", data.toString());
			HttpClient.post(this,
					ApiUrls.CAR_LOCATION, params,
					new FindCarPositionCallback(this));
		} catch (Exception e) {
			// If the request cannot be built, the content layout is hidden.
			contentLayout.setVisibility(View.GONE);
			e.printStackTrace();
		}
		backButton.setOnClickListener(this);
		lockButton.setOnClickListener(this);
		backLayout.setOnClickListener(this);
		updateLockText();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(AppConfig.CAR_EXTRA, car);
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
		case R.id.lock:// 锁车/解锁
			if (!ClickGuard.isFastClick()) {
				// The button is disabled while the tap is handled and re-enabled at the end of
				// this branch in every case.
				lockButton.setClickable(false);
				if (carId != null) {
					if (isLocked) {
						Toast.makeText(this,
								getString(R.string.src_carhaslock),
								Toast.LENGTH_LONG).show();
					} else if (!isLocked) {// 未锁车时进行锁车操作
						// 弹出锁车确认界面并进行锁车操作
						lockDialog = new LockDialog(FindCarActivity.this,
								FindCarActivity.this);
						lockDialog.setCanceledOnTouchOutside(true);
						lockDialog.show();
						// 设置锁车dialog的宽和高
						int dialogWidth = this.getWindowManager()
								.getDefaultDisplay().getWidth();
						// The dialog is stretched to the full display width, and its height wraps
						// its content.
						lockDialog.getWindow().setLayout(dialogWidth,
								ViewGroup.LayoutParams.WRAP_CONTENT);
						// optionOne and optionTwo are dereferenced here, so LockDialog must have
						// assigned them by the time show() returns.
						optionOne.setOnClickListener(new FindCarConfirmListener(this));
						optionTwo.setOnClickListener(new FindCarCancelListener(this));
					}
				}
				else {
					// A missing car id only shows a toast.
					Toast.makeText(this,
							getString(R.string.src_getcarinfofail),
							Toast.LENGTH_SHORT).show();
				}
				lockButton.setClickable(true);
			}
			break;
		}
	}
	
	private void updateLockText(){
		// Locked shows the already-locked label, unlocked shows the lock label; there is no unlock
		// label on this screen.
		if(isLocked){
			lockButton.setText(getString(R.string.src_haslock));
		}else{
			lockButton.setText(getString(R.string.src_lockcar));
		}
	}

	@Override
	protected void onStop() {

		// Cancels requests started with this activity before stopping.
		HttpClient.cancelRequests(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The map view is destroyed, resumed and paused together with the activity.
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
}
