/*
 * Shows one car on a Google map and lets the user lock or unlock it. onCreate attaches the map
 * fragment, reads the car from the intent or from saved state, and labels the lock button from the
 * car's lock flag. It then starts the position request, whose reply goes to
 * FindCarPositionHandler. A lock-button press either unlocks at once or, for an unlocked car,
 * opens LockCarRemindDialog. That dialog's confirm view routes back to onClick, which sends the
 * lock request to FindCarLockResponseHandler.
 */
package com.bralatix.MyCars.GoogleMap;

import com.loopj.android.http.RequestParams;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 寻车（谷歌地图）：显示车辆GPS位置（在中国时转成GCJ-02），并可锁车/解锁。
 */
public class FindCarActivityWithGoogle extends BaseActivity2 implements View.OnClickListener {

	GoogleMap map;
	GeoCoordinateHelper geoHelper;
	Handler handler = new FindCarMessageHandler(this);
	/** 获取位置时的进度层 */
	RelativeLayout progressView;
	/** 锁车确认对话框 */
	LockCarRemindDialog dialog;
	/**
	 * True when the car's isLock value is "1"; it picks both the button label and the state
	 * lockCar asks for.
	 */
	boolean locked = false;
	ArrayList<CarData> carDataMap = CarManager.getInstance().getCars();
	Button lockButton;
	/** 对话框里的确认、取消（对话框onCreate时赋值） */
	TextView confirmView, cancelView;

	private CarData car;
	private String carId;
	private String carSerial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_findcar_google);

		SupportMapFragment mapFragment = new SupportMapFragment();
		getSupportFragmentManager().beginTransaction().add(R.id.map, mapFragment).commit();
		// Runs the add transaction now, so the fragment is attached before its map is fetched on
		// the next line.
		getSupportFragmentManager().executePendingTransactions();
		map = mapFragment.getMap();
		geoHelper = new GeoCoordinateHelper(this);

		progressView = (RelativeLayout) findViewById(R.id.ly);
		lockButton = (Button) findViewById(R.id.lock);
		((TextView) findViewById(R.id.titleTx)).setText(getString(R.string.src_findcar));
		((ImageButton) findViewById(R.id.backBtn)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.toback)).setOnClickListener(this);
		lockButton.setOnClickListener(this);

		car = (CarData) getIntent().getParcelableExtra(AppConfig.CAR_EXTRA);
		// A saved copy wins over the intent extra, so a recreated activity uses the car stored by
		// onSaveInstanceState.
		if (savedInstanceState != null) {
			car = (CarData) savedInstanceState.getParcelable(AppConfig.CAR_EXTRA);
		}
		carId = car.getUserCarId();
		carSerial = car.getSn();
		locked = "1".equals(car.getIsLock());
		// The label names the action, not the state: a locked car shows the unlock text.
		lockButton.setText(getString(locked ? R.string.src_unlockcar : R.string.src_lockcar));

		getCarPosition();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(AppConfig.CAR_EXTRA, car);
	}

	/** 获取车辆LBS位置，结果交给FindCarPositionHandler */
	final void getCarPosition() {
		progressView.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("", carSerial);
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
			params.put("data", data.toString());
			HttpClient.post(this, ApiUrls.CAR_LOCATION, params, new FindCarPositionHandler(this));
		} catch (Exception e) {
			// A failure while building or sending the request hides the progress layer, so it is
			// not left showing.
			progressView.setVisibility(View.GONE);
			e.printStackTrace();
		}
	}

	/** 发送锁车/解锁请求，结果交给FindCarLockResponseHandler */
	private void lockCar() {
		CommonUtils.showLoadingDialog(this);
		RequestParams params = new RequestParams();
		JSONObject data = new JSONObject();
		try {
			data.put("", carId);
			// Asks for the opposite of the current state: a locked car sends 0 and an unlocked car
			// sends 1.
			data.put("isLock", locked ? 0 : 1);
			params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
			params.put("data", data.toString());
			HttpClient.post(this, ApiUrls.LOCK_CAR, params, new FindCarLockResponseHandler(this));
		} catch (Exception e) {
			CommonUtils.dismissDialog();
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// The dialog's confirm view is matched by identity before the id switch, because it shares
		// this listener with the activity's own buttons.
		if (v == confirmView) {
			dialog.dismiss();
			lockCar();
			return;
		}
		switch (v.getId()) {
		case R.id.backBtn:
		case R.id.toback:
			finish();
			break;
		case R.id.lock:
			if (ClickGuard.isFastClick()) {
				return;
			}
			if (carId == null) {
				Toast.makeText(this, getString(R.string.src_getcarinfofail), Toast.LENGTH_SHORT).show();
			} else if (locked) {
				lockCar();
			} else {
				dialog = new LockCarRemindDialog(this, this);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				// The window is widened to the display width only after show(), once the dialog
				// window exists.
				dialog.getWindow().setLayout(getWindowManager().getDefaultDisplay().getWidth(),
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// These listeners must follow show(), since confirmView and cancelView are null
				// until the dialog has been created.
				confirmView.setOnClickListener(this);
				cancelView.setOnClickListener(new FindCarDismissClickListener(this));
			}
			break;
		}
	}

	@Override
	protected void onStop() {
		// Cancels the requests tied to this activity before it stops.
		HttpClient.cancelRequests(this);
		super.onStop();
	}
}
