/*
 * Shows and edits one vehicle's settings over a Bluetooth link. onCreate takes the car at
 * AppConfig.currentCarIndex, binds the views and listeners, hides setting rows by car series,
 * picks the speed scale and unit factor, and starts a StatusPollRunnable thread if the link is up.
 * The read methods and requestCarStatus ask the vehicle for values through sendAndReceive, using
 * subscriber ids registered in onCreate. requestCarStatus hands its results to the StatusHandler
 * made in the constructor. updateStatus decodes a status byte array into car and redraws every
 * control from car and from the fields the read methods fill. User changes go out as 8-byte, type
 * 8, subtype 5 packets built by sendSettingCommand, sendSpeedMaxCommand, sendControlCommand and
 * sendPedalSensitivity.
 */
package com.bralatix.MyCars;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bralatix.activity.SCVActivity.SCVFirmwareUpgradeActivity;
import com.bralatix.MyCars.grid.FunctionAdapter;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.javaBean.UserData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CarState;
import com.bralatix.util.ChannelType;
import com.bralatix.util.DistanceUnit;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.HttpClient;
import com.bralatix.util.MyGridView;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCarStatusActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String	TAG	= MyCarStatusActivity.class.getSimpleName();
	/**
	 * Taken from AppConfig when the activity object is built; onCreate reads its metric setting to
	 * choose between km and mile display.
	 */
	private UserData userData = AppConfig.userData;
	// View components
	private ImageButton	backButton;

	private SeekBarListener	seekBarListener;
	private ToggleCheckListener	checkedChangeListener;
	private LinearLayout	carStateLayout;

	// Data
	CarData	car;
	/**
	 * Filled by readLanguage from the first int of the reply and drawn by updateStatus: 0
	 * highlights the first language button, and any other value highlights the second. It stays 0
	 * if no reply arrives.
	 */
	int	language;
	/**
	 * Filled by readSoundVolume; updateStatus turns it into soundSeekBar progress.
	 */
	int	soundValue;
	/**
	 * Filled by readFastFunctionState; a value of 1 makes updateStatus check both the
	 * fast-function toggle and the handle toggle.
	 */
	int fastFunctionState;
	/**
	 * Set in onCreate to 1.0 for DistanceUnit.KM or 0.62 for DistanceUnit.MILE, before speedMax is
	 * scaled. updateStatus multiplies every decoded speed by it.
	 */
	double unitScale = 1.0;//1为公制，美制为0.62

	//最大速度
	int speedMax = 15;
	/**
	 * Divisor that turns the raw speed-limit word into a speed. onCreate sets it to 1000 for
	 * series 1, 7, 5 and 8 cars and to 3812 for the rest, so a raw 57180 reads as 15.
	 */
	double rawSpeedLimit = 3812;//速度换算系数
	/**
	 * Packet code used by sendSpeedMaxCommand: ID_WRITE_PARAM for series 1 and 7 cars,
	 * ID_SPEED_MAX for all other branches in onCreate.
	 */
	int speedMaxCommand;
	 //view
	private TextView	lengthUnitTextView;
	TextView	environmentalTextView;
	SeekBar	speedMaxSeekBar;
	TextView	speedMaxTextView;
	
	SeekBar	sensitivitySeekBar;
	TextView	sensitivityTextView;
	
	
	LinearLayout	languageChangeLinearLayout;
	Button	language1Button;
	Button	language2Button;
	//倾角
	SeekBar	anglezSeekBar;
	TextView anglezTextView;
	
	SeekBar	anglezV3SeekBar;
	TextView anglezV3TextView;
	
	//声音
	SeekBar	soundSeekBar;
	//开关按钮
	ToggleButton	gpsToggleButton;
	ToggleButton handleToggleButton;
	ToggleButton	lightToggleButton;
	ToggleButton	lockToggleButton;
	ToggleButton	fastFunctionToggleButton;
	ToggleButton	batteryTypeToggleButton;
	
	private FunctionAdapter	gridAdapter;
	private MyGridView	gridView;
	
	private TextView speedMaxUnitTextView;
	TextView pedalHintTextView;
	private LinearLayout modifyPasswordLinearLayout,
	firmwareUpgradeLinearLayout,carCorrectionLinearLayout;
	/**
	 * Becomes true at the end of the first updateStatus call and is never set back to false in
	 * this class.
	 */
	boolean	dataLoaded	= false;
	/**
	 * Shared singleton connection; the subscriber ids below belong to it and are dropped by
	 * clearSubscribers on back or destroy.
	 */
	BleManager bluetoothService = BleManager.getInstance();
	/**
	 * Subscriber id used only by readSoundVolume. All three ids come from addSubscriber in
	 * onCreate and must exist before any read is sent.
	 */
	int	sensitivityReadId;
	/**
	 * Subscriber id shared by readLanguage, readPedalSensitivity, readTiltAngle and
	 * readFastFunctionState.
	 */
	int statusReadId;
	/**
	 * Subscriber id used by requestCarStatus for the periodic status request.
	 */
	int heartbeatId;

	DecimalFormat	decimalFormat	= new DecimalFormat("#.#");
	/**
	 * Keeps at most two fractional digits; showEnvironmental uses it.
	 */
	DecimalFormat	secondsFormat	= new DecimalFormat("#.##");

	/**
	 * Cleared in onDestroy so that code polling it can tell the screen is gone.
	 */
	boolean	active	= true;
	/**
	 * Set by requestCarStatus once a status reply is posted or the retry limit is reached.
	 */
	boolean	queryDone	= false;
	/**
	 * Counts failed status requests in requestCarStatus; nothing in this class resets it.
	 */
	int	retryCount	= 0;
	
	private LinearLayout fastFunctionLinearLayout;
	
	private Typeface typeface;
	
	/**
	 * Pedal response level: 2 selects the low button with the hard hint, 3 the middle, 4 the high
	 * button with the soft hint. Any other value leaves the pedal display as it was.
	 */
	int pedalSensitivity;
	Button highSensitivityButton,midSensitivityButton,lowSensitivityButton;
	LinearLayout pedalSensitivityLayout;
	
	private LinearLayout languageLinearLayout, 
	speedMaxLinearLayout,
	sensitivityLinearLayout,
	anglezLinearLayout,
	anglezV3LinearLayout,
	soundLinearLayout,
	lockLinearLayout,
	gpsLinearLayout,
	pedalLinearLayout,
	handleLinearLayout,
	batteryTypeLinearLayout,
	modifyPasswordLayout,
	carCorrectionLayout,
	firmwareUpgradeLayout;
	
	/**
	 * Per-user preferences keyed by AppConfig.userName; getVersion(sn) returns the firmware
	 * version stored for a car.
	 */
	private UserDataPreferences	firmwareVersionChecker;
	
	Handler handler;
	
	public MyCarStatusActivity() {
		// The handler is created here rather than in onCreate, so it already exists when the poll
		// thread and requestCarStatus post to it.
		handler = new StatusHandler(this);		
	}

	// 上传电池类型
	void uploadBatteryType() {
		// Sends the car's serial number and battery type as a JSON string in the "data" parameter.
		// It adds a token, then posts to UPDATE_BATTERY_TYPE with a JsonResponseHandler for the
		// reply. A JSONException is only printed, so the request still goes out with whatever
		// fields were added.
		CommonUtils.showLoadingDialog(this);
		RequestParams params = new RequestParams();
		JSONObject object = new JSONObject();
		try {
			object.put("", car.getSn());
			object.put("batteryType", car.getBatteryType());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", object.toString());
		// The token is the encrypted concatenation of the stored user token and the current device
		// timestamp, so each call produces a fresh value.
		params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getTimestamp()));
		try {
			HttpClient.post(ApiUrls.UPDATE_BATTERY_TYPE, params, new JsonResponseHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void sendControlCommand(byte value) {
		// Packs a fixed selector byte in data[0] and the value in data[4], with the other bytes
		// zero. When the link is down the outer check skips everything, so no packet is sent and
		// no toast is shown.
		if (bluetoothService.isConnected()) {
			Packet packet = new Packet();
			packet.type = 8;
			packet.code = AppConfig.cmdSetting;
			packet.subtype = 5;
			packet.data[0] = -78;
			packet.data[1] = 0;
			packet.data[2] = 0;
			packet.data[3] = 0;
			packet.data[4] = value;
			packet.data[5] = 0;
			packet.data[6] = 0;
			packet.data[7] = 0;
			packet.ack = ChannelType.DEFAULT;
			if (bluetoothService.isConnected()) {
				bluetoothService.send(packet);
			} else {
				Toast.makeText(this, R.string.bluetooth_connect_break,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	// 解析车辆状态数据并刷新界面
	void updateStatus(byte[] data) {
		// Reads fixed fields from the status array: speed limit at 60, sensitivity at 72, tilt at
		// 56, GPS at 88, light at 84 and run state at 80. It stores them in car and then redraws
		// each control.
		int rawSpeedMax = AppConfig.bytesToInt(60, data);
		// The raw value is divided by rawSpeedLimit, scaled by unitScale and rounded half-up. For
		// example, raw 57180 / 3812 = 15.0 gives 15 in km, and 15 × 0.62 = 9.3 gives 9 in miles.
		int currentSpeedMax = new BigDecimal(rawSpeedMax / rawSpeedLimit * unitScale)
				.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		car.setCurrentSpeedMax((double) currentSpeedMax);
		int sensitivity = AppConfig.bytesToInt(72, data);
		car.setSensitivity(sensitivity);
		// Series 1 cars do not take the tilt from this array, so car keeps its earlier tilt value.
		if (!AppConfig.isSeries(car.getCarType(), "1")) {
			int rawAngle = AppConfig.bytesToInt(56, data);
			// The tilt is fixed-point with 16 fraction bits: raw 196608 / 65536 = 3.0 gives 3, and
			// raw 98304 gives 1.5, which rounds half-up to 2.
			int angle = new BigDecimal(rawAngle / 65536.0)
					.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			car.setTiltAngle(angle);
		}
		int gpsState = AppConfig.bytesToInt(88, data);
		car.setGpsState(gpsState);
		int lightState = AppConfig.bytesToInt(84, data);
		car.setLightState(lightState);
		int runState = AppConfig.bytesToInt(80, data);
		car.setState(AppConfig.stateOf(runState));

		int speedMaxValue = (int) car.getCurrentSpeedMax();
		// Values above speedMax are also written to the bar, and SeekBar clamps them to its max
		// while the text shows the full value. Negative values change neither the bar nor the
		// text.
		if (speedMaxValue >= 0 && speedMaxValue <= speedMax) {
			speedMaxSeekBar.setProgress(speedMaxValue);
			speedMaxTextView.setText(String.valueOf(speedMaxValue));
		} else if (speedMaxValue > speedMax) {
			speedMaxSeekBar.setProgress(speedMaxValue);
			speedMaxTextView.setText(String.valueOf(speedMaxValue));
		}

		int sensitivityValue = car.getSensitivity();
		// The bar is offset by 20, so 20..200 maps to progress 0..180. For example, 50 gives 30.
		// Any value outside that range is shown as 200 at progress 180.
		if (sensitivityValue >= 20 && sensitivityValue <= 200) {
			sensitivitySeekBar.setProgress(sensitivityValue - 20);
			sensitivityTextView.setText(String.valueOf(sensitivityValue));
		} else {
			sensitivitySeekBar.setProgress(180);
			sensitivityTextView.setText("200");
		}

		int anglez = car.getTiltAngle();
		// Tilt −5..5 maps to progress 0..10 (for example, −2 gives 3). Values beyond either end
		// are clamped to the nearest end and shown as −5 or 5.
		if (anglez <= 5 && anglez >= -5) {
			anglezSeekBar.setProgress(anglez + 5);
			anglezTextView.setText(String.valueOf(anglez));
		} else if (anglez < -5) {
			anglezSeekBar.setProgress(0);
			anglezTextView.setText("-5");
		} else if (anglez > 5) {
			anglezSeekBar.setProgress(10);
			anglezTextView.setText("5");
		}

		int anglezV3 = car.getTiltAngle();
		// The same tilt drives the narrower −3..3 bar (progress 0..6). onCreate leaves at most one
		// of the two tilt rows visible for any car series.
		if (anglezV3 <= 3 && anglezV3 >= -3) {
			anglezV3SeekBar.setProgress(anglezV3 + 3);
			anglezV3TextView.setText(String.valueOf(anglezV3));
		} else if (anglezV3 < -3) {
			anglezV3SeekBar.setProgress(0);
			anglezV3TextView.setText("-3");
		} else if (anglezV3 > 3) {
			anglezV3SeekBar.setProgress(6);
			anglezV3TextView.setText("3");
		}

		// An in-range volume is divided by 10, so 5000 gives progress 500. Negative values give 0,
		// and values above 10000 give 100.
		if (soundValue <= 10000 && soundValue >= 0) {
			soundSeekBar.setProgress(soundValue / 10);
		} else if (soundValue < 0) {
			soundSeekBar.setProgress(0);
		} else if (soundValue > 10000) {
			soundSeekBar.setProgress(100);
		}

		if (language == 0) {
			languageChangeLinearLayout
					.setBackgroundResource(R.drawable.mycar_status_language_1);
			language1Button.setTextColor(getResources().getColor(R.color.white));
			language2Button.setTextColor(getResources().getColor(R.color.red));
		} else {
			languageChangeLinearLayout
					.setBackgroundResource(R.drawable.mycar_status_language_2);
			language1Button.setTextColor(getResources().getColor(R.color.red));
			language2Button.setTextColor(getResources().getColor(R.color.white));
		}

		// setChecked on a CompoundButton calls its OnCheckedChangeListener when the state changes,
		// so these programmatic updates also reach ToggleCheckListener.
		if (fastFunctionState == 1) {
			fastFunctionToggleButton.setChecked(true);
			handleToggleButton.setChecked(true);
		} else {
			fastFunctionToggleButton.setChecked(false);
			handleToggleButton.setChecked(false);
		}

		// The lock toggle reflects only CarState.lock; every other run state shows it unchecked.
		if (car.getState() == CarState.lock) {
			lockToggleButton.setChecked(true);
		} else {
			lockToggleButton.setChecked(false);
		}

		int gps = car.getGpsState();
		if (gps == 1) {
			gpsToggleButton.setChecked(true);
		} else {
			gpsToggleButton.setChecked(false);
		}

		int light = car.getLightState();
		if (light == 1) {
			lightToggleButton.setChecked(true);
		} else {
			lightToggleButton.setChecked(false);
		}

		// Battery type "2" shows the toggle unchecked; every other value shows it checked.
		if (car.getBatteryType().equals("2")) {
			batteryTypeToggleButton.setChecked(false);
		} else {
			batteryTypeToggleButton.setChecked(true);
		}

		// Mirrors the pedal button branches in onClick, so a value read from the car looks the
		// same as one the user picked.
		if (pedalSensitivity == 2) {
			pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
			lowSensitivityButton.setTextColor(getResources().getColor(R.color.white));
			midSensitivityButton.setTextColor(getResources().getColor(R.color.red));
			highSensitivityButton.setTextColor(getResources().getColor(R.color.red));
			pedalHintTextView.setText(getString(R.string.v3_pedal_hard_hint));
		} else if (pedalSensitivity == 3) {
			pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
			lowSensitivityButton.setTextColor(getResources().getColor(R.color.red));
			midSensitivityButton.setTextColor(getResources().getColor(R.color.white));
			highSensitivityButton.setTextColor(getResources().getColor(R.color.red));
			pedalHintTextView.setText(getString(R.string.v3_pedal_mid_hint));
		} else if (pedalSensitivity == 4) {
			pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
			lowSensitivityButton.setTextColor(getResources().getColor(R.color.red));
			midSensitivityButton.setTextColor(getResources().getColor(R.color.red));
			highSensitivityButton.setTextColor(getResources().getColor(R.color.white));
			pedalHintTextView.setText(getString(R.string.v3_pedal_soft_hint));
		}
		dataLoaded = true;
	}

	void readSoundVolume() {
		// Asks for the volume with a zeroed payload on the ALTERNATE channel and a 1000 ms
		// timeout. A null reply keeps the previous soundValue.
		Packet packet = new Packet();
		packet.type = 8;
		packet.code = AppConfig.SETTING_VOLUME;
		packet.subtype = 5;
		packet.data[0] = 0;
		packet.data[1] = 0;
		packet.data[2] = 0;
		packet.data[3] = 0;
		packet.data[4] = 0;
		packet.data[5] = 0;
		packet.data[6] = 0;
		packet.data[7] = 0;
		packet.ack = ChannelType.ALTERNATE;
		Packet response = bluetoothService.sendAndReceive(sensitivityReadId, packet, 1000);
		if (response != null) {
			soundValue = AppConfig.bytesToInt(0, response.data);
		}
	}

	void readLanguage() {
		// Same request shape as readSoundVolume, but with the language id and the statusReadId
		// subscriber. A null reply keeps the previous language.
		Packet packet = new Packet();
		packet.type = 8;
		packet.code = AppConfig.ID_LANGUAGE;
		packet.subtype = 5;
		packet.data[0] = 0;
		packet.data[1] = 0;
		packet.data[2] = 0;
		packet.data[3] = 0;
		packet.data[4] = 0;
		packet.data[5] = 0;
		packet.data[6] = 0;
		packet.data[7] = 0;
		packet.ack = ChannelType.ALTERNATE;
		Packet response = bluetoothService.sendAndReceive(statusReadId, packet, 1000);
		if (response != null) {
			language = AppConfig.bytesToInt(0, response.data);
		}
	}

	void readPedalSensitivity() {
		// data[0] = 6 selects parameter 6, the same index sendPedalSensitivity writes. The value
		// is read from offset 4 of the reply, matching where the write puts it.
		Packet packet = new Packet();
		packet.type = 8;
		packet.code = AppConfig.ID_READ_PARAM;
		packet.subtype = 5;
		packet.data[0] = 6;
		packet.data[1] = 0;
		packet.data[2] = 0;
		packet.data[3] = 0;
		packet.data[4] = 0;
		packet.data[5] = 0;
		packet.data[6] = 0;
		packet.data[7] = 0;
		packet.ack = ChannelType.DEFAULT;
		Packet response = bluetoothService.sendAndReceive(statusReadId, packet, 1000);
		if (response != null) {
			pedalSensitivity = AppConfig.bytesToInt(4, response.data);
		}
	}

	void readTiltAngle() {
		// Reads parameter 0 and converts the value at reply offset 4 with the same /65536 half-up
		// rounding used in updateStatus. The result goes straight into car.
		Packet packet = new Packet();
		packet.type = 8;
		packet.code = AppConfig.ID_READ_PARAM;
		packet.subtype = 5;
		packet.data[0] = 0;
		packet.data[1] = 0;
		packet.data[2] = 0;
		packet.data[3] = 0;
		packet.data[4] = 0;
		packet.data[5] = 0;
		packet.data[6] = 0;
		packet.data[7] = 0;
		packet.ack = ChannelType.DEFAULT;
		Packet response = bluetoothService.sendAndReceive(statusReadId, packet, 1000);
		if (response != null) {
			int rawAngle = AppConfig.bytesToInt(4, response.data);
			int angle = new BigDecimal(rawAngle / 65536.0)
					.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
			car.setTiltAngle(angle);
		}
	}

	void readFastFunctionState() {
		// A null reply leaves fastFunctionState unchanged, which is 0 until a reply arrives.
		Packet packet = new Packet();
		packet.type = 8;
		packet.code = AppConfig.SETTING_FAST_FUNCTION;
		packet.subtype = 5;
		packet.data[0] = 0;
		packet.data[1] = 0;
		packet.data[2] = 0;
		packet.data[3] = 0;
		packet.data[4] = 0;
		packet.data[5] = 0;
		packet.data[6] = 0;
		packet.data[7] = 0;
		packet.ack = ChannelType.ALTERNATE;
		Packet response = bluetoothService.sendAndReceive(statusReadId, packet, 1000);
		if (response != null) {
			fastFunctionState = AppConfig.bytesToInt(0, response.data);
		}
	}

	//环保
	void showEnvironmental() {
		// Total mileage times 0.07, shown with up to two decimals: 123.4 gives 8.638, which
		// displays as "8.64".
		environmentalTextView.setText(secondsFormat.format(car.getTotalMileage() * 0.07));
	}

	// Activity Lifecycle
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycar_status_activity);

		// The car list must contain AppConfig.currentCarIndex; every later step reads this car.
		car = CarManager.getInstance().getCars().get(AppConfig.currentCarIndex);
		
		//功能图标
		gridView = (MyGridView) findViewById(R.id.gridview);
		// The function grid gets the car type, serial number and car object; onActivityResult
		// later enables entries in this same adapter.
		gridAdapter = new FunctionAdapter(this, car.getCarType(), car.getSn(), car);
		gridView.setAdapter(gridAdapter);
		
		//顶部栏
		carStateLayout = (LinearLayout) findViewById(R.id.carStateLayout);
		// The top status bar is shown only when the link is up at creation; no code in this class
		// changes it afterwards.
		if (!bluetoothService.isConnected()) {
			carStateLayout.setVisibility(View.GONE);
		} else {
			carStateLayout.setVisibility(View.VISIBLE);			
		}

		
		pedalHintTextView = (TextView) findViewById(R.id.pedal_hint);
		
		//速度单位
		speedMaxUnitTextView = (TextView) findViewById(R.id.speedMaxUnitTextView);
		typeface = Typeface.createFromAsset(getAssets(),
				  "");
		//公里英里
		lengthUnitTextView = (TextView) findViewById(R.id.lunittv);
		lengthUnitTextView.setTypeface(typeface);
		//环保
		environmentalTextView = (TextView) findViewById(R.id.environmentalTextView);
		environmentalTextView.setTypeface(typeface);
		//速度
		speedMaxTextView = (TextView) findViewById(R.id.speedMaxTextView);
		//灵敏度
		sensitivityTextView = (TextView) findViewById(R.id.sensitivityTextView);
		//倾角
		anglezTextView = (TextView) findViewById(R.id.anglezTextView);
		anglezV3TextView = (TextView) findViewById(R.id.anglezV3TextView);

		speedMaxSeekBar = (SeekBar) findViewById(R.id.speedMaxSeekBar);
		sensitivitySeekBar = (SeekBar) findViewById(R.id.sensitivitySeekBar);
		anglezSeekBar = (SeekBar) findViewById(R.id.anglezSeekBar);
		anglezV3SeekBar = (SeekBar) findViewById(R.id.anglezV3SeekBar);
		soundSeekBar = (SeekBar) findViewById(R.id.soundSeekBar);
	
		speedMaxTextView.setTypeface(typeface);
		sensitivityTextView.setTypeface(typeface);
		anglezTextView.setTypeface(typeface);
		anglezV3TextView.setTypeface(typeface);
		
		//语言按钮
		languageChangeLinearLayout = (LinearLayout) findViewById(R.id.languageChangeLinearLayout);
		language1Button = (Button) findViewById(R.id.language1Button);
		language2Button = (Button) findViewById(R.id.language2Button);
		
		//开关按钮
		gpsToggleButton = (ToggleButton) findViewById(R.id.GPSToggleButton);
		lightToggleButton = (ToggleButton) findViewById(R.id.lightToggleButton);
		lockToggleButton = (ToggleButton) findViewById(R.id.lockToggleButton);
		fastFunctionToggleButton = (ToggleButton) findViewById(R.id.fastFunctionToggleButton);
		batteryTypeToggleButton = (ToggleButton) findViewById(R.id.batteryTypeToggleButton);
		handleToggleButton = (ToggleButton) findViewById(R.id.handleToggleButton);
		

		// Init components
		seekBarListener = new SeekBarListener(this);
		speedMaxSeekBar.setOnSeekBarChangeListener(seekBarListener);
		sensitivitySeekBar.setOnSeekBarChangeListener(seekBarListener);
		anglezSeekBar.setOnSeekBarChangeListener(seekBarListener);
		anglezV3SeekBar.setOnSeekBarChangeListener(seekBarListener);
		soundSeekBar.setOnSeekBarChangeListener(seekBarListener);
		
		checkedChangeListener = new ToggleCheckListener(this);

		gpsToggleButton.setOnCheckedChangeListener(checkedChangeListener);
		lightToggleButton.setOnCheckedChangeListener(checkedChangeListener);
		lockToggleButton.setOnCheckedChangeListener(checkedChangeListener);
		fastFunctionToggleButton.setOnCheckedChangeListener(checkedChangeListener);
		batteryTypeToggleButton.setOnCheckedChangeListener(checkedChangeListener);
		handleToggleButton.setOnCheckedChangeListener(checkedChangeListener);
		
		modifyPasswordLinearLayout = (LinearLayout) findViewById(R.id.modifyPasswordLinearLayout);
		firmwareUpgradeLinearLayout = (LinearLayout) findViewById(R.id.firmwareUpgradeLinearLayout);
		carCorrectionLinearLayout = (LinearLayout) findViewById(R.id.carCorrectionLinearLayout);
		
		modifyPasswordLinearLayout.setOnClickListener(this);
		firmwareUpgradeLinearLayout.setOnClickListener(this);
		carCorrectionLinearLayout.setOnClickListener(this);
		
		//踏板按钮
		highSensitivityButton = (Button) findViewById(R.id.sensitivity_high_Button);
		midSensitivityButton = (Button) findViewById(R.id.sensitivity_mid_Button);
		lowSensitivityButton = (Button) findViewById(R.id.sensitivity_low_Button);
		pedalSensitivityLayout = (LinearLayout) findViewById(R.id.sensitivity_linearLayout);
		highSensitivityButton.setOnClickListener(this);
		midSensitivityButton.setOnClickListener(this);
		lowSensitivityButton.setOnClickListener(this);
				
		language1Button.setOnClickListener(this);
		language2Button.setOnClickListener(this);

		// Init back button
		backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new CloseClickListener(this));

		// Listen for car info changes
		heartbeatId = bluetoothService.addSubscriber();
		sensitivityReadId = bluetoothService.addSubscriber();
		statusReadId = bluetoothService.addSubscriber();
		languageLinearLayout = (LinearLayout) findViewById(R.id.languageLinearLayout);
		speedMaxLinearLayout = (LinearLayout) findViewById(R.id.speedMaxLinearLayout);
		sensitivityLinearLayout = (LinearLayout) findViewById(R.id.sensitivityLinearLayout);
		anglezLinearLayout = (LinearLayout) findViewById(R.id.anglezLinearLayout);
		anglezV3LinearLayout = (LinearLayout) findViewById(R.id.anglezV3LinearLayout);
		soundLinearLayout = (LinearLayout) findViewById(R.id.soundLinearLayout);
		lockLinearLayout = (LinearLayout) findViewById(R.id.lockLinearLayout);
		gpsLinearLayout = (LinearLayout) findViewById(R.id.GPSLinearLayout);
		findViewById(R.id.lightLinearLayout);
		fastFunctionLinearLayout = (LinearLayout) findViewById(R.id.fastFunctionLinearLayout);
		pedalLinearLayout = (LinearLayout) findViewById(R.id.pedalLinearLayout);
		batteryTypeLinearLayout = (LinearLayout) findViewById(R.id.batteryTypeLinearLayout);
		modifyPasswordLayout = (LinearLayout) findViewById(R.id.modifyPasswordLayout);
		firmwareUpgradeLayout = (LinearLayout) findViewById(R.id.firmwareUpgradeLayout);
		handleLinearLayout = (LinearLayout) findViewById(R.id.handleLinearLayout);
		carCorrectionLayout = (LinearLayout) findViewById(R.id.carCorrectionLayout);
		//这里获取速度最大值
		int carSpeedMax = car.getSpeedMax();
		if (carSpeedMax > 0) {
			speedMax = carSpeedMax;
		}
		// 按车型显示对应的设置项
		if (AppConfig.isSeries(car.getCarType(), "1")
				|| AppConfig.isSeries(car.getCarType(), "7")) {
			sensitivityLinearLayout.setVisibility(View.GONE);
			anglezLinearLayout.setVisibility(View.GONE);
			lockLinearLayout.setVisibility(View.GONE);
			gpsLinearLayout.setVisibility(View.GONE);
			fastFunctionLinearLayout.setVisibility(View.GONE);
			batteryTypeLinearLayout.setVisibility(View.GONE);
			languageLinearLayout.setVisibility(View.GONE);
			handleLinearLayout.setVisibility(View.GONE);
			carCorrectionLayout.setVisibility(View.GONE);
			if (speedMax <= 0) {
				speedMax = 18;
			}
			// Series 1 and 7 cars write the limit as a parameter and use divisor 1000, so a raw
			// 18000 reads as 18.
			speedMaxCommand = AppConfig.ID_WRITE_PARAM;
			rawSpeedLimit = 1000;
		} else if (car.getCarType().equals("20") || car.getCarType().equals("21")) {
			// Types "20" and "21" keep sensitivity, tilt, lock, GPS, language and battery rows,
			// and use the 3812 divisor.
			pedalLinearLayout.setVisibility(View.GONE);
			anglezV3LinearLayout.setVisibility(View.GONE);
			handleLinearLayout.setVisibility(View.GONE);
			carCorrectionLayout.setVisibility(View.GONE);
			if (speedMax <= 0) {
				speedMax = 15;
			}
			speedMaxCommand = AppConfig.ID_SPEED_MAX;
			rawSpeedLimit = 3812;
		} else if (AppConfig.isSeries(car.getCarType(), "5")
				|| AppConfig.isSeries(car.getCarType(), "8")) {
			// Series 5 and 8 force the speed row visible and hide both tilt rows, the pedal row
			// and the language row.
			sensitivityLinearLayout.setVisibility(View.GONE);
			speedMaxLinearLayout.setVisibility(View.VISIBLE);
			anglezLinearLayout.setVisibility(View.GONE);				
			lockLinearLayout.setVisibility(View.GONE);
			gpsLinearLayout.setVisibility(View.GONE);
			fastFunctionLinearLayout.setVisibility(View.GONE);
			batteryTypeLinearLayout.setVisibility(View.GONE);
			languageLinearLayout.setVisibility(View.GONE);
			pedalLinearLayout.setVisibility(View.GONE);
			anglezV3LinearLayout.setVisibility(View.GONE);
			
			if (speedMax <= 0) {
				speedMax = 20;
			}
			
			speedMaxCommand = AppConfig.ID_SPEED_MAX;
			rawSpeedLimit = 1000;
		} else {
			fastFunctionLinearLayout.setVisibility(View.GONE);
			pedalLinearLayout.setVisibility(View.GONE);
			anglezV3LinearLayout.setVisibility(View.GONE);
			handleLinearLayout.setVisibility(View.GONE);
			carCorrectionLayout.setVisibility(View.GONE);
			if (speedMax <= 0) {
				speedMax = 15;
			}
			speedMaxCommand = AppConfig.ID_SPEED_MAX;
			rawSpeedLimit = 3812;
		}
		// Type "11" also hides the sound row, whatever branch ran above.
		if(car.getCarType().equals("11")){
			soundLinearLayout.setVisibility(View.GONE);//关闭声音选项
		}
		
		//这里设置固件升级的可见性
		firmwareVersionChecker = new UserDataPreferences(this, AppConfig.userName);
		// The stored version is compared with MIN_FIRMWARE_VERSION using String.compareTo. Both
		// branches show the upgrade row, and the password row is hidden only when the stored
		// version is not above the minimum and the car is not series 0.
		if ((firmwareVersionChecker.getVersion(car.getSn()).compareTo(
				AppConfig.MIN_FIRMWARE_VERSION) <= 0)
				&& !AppConfig.isSeries(car.getCarType(), "0")) {
			firmwareUpgradeLayout.setVisibility(View.VISIBLE);
			modifyPasswordLayout.setVisibility(View.GONE);
		} else {
			firmwareUpgradeLayout.setVisibility(View.VISIBLE);
			modifyPasswordLayout.setVisibility(View.VISIBLE);		
		}
		if (userData != null) {
			if (userData.getMetric() != null) {
				// Only KM and MILE change unitScale; a null or other metric keeps 1.0.
				if (userData.getMetric() == DistanceUnit.KM) {
					unitScale = 1.0;
					speedMaxUnitTextView.setText("");
				} else if (userData.getMetric() == DistanceUnit.MILE) {
					unitScale = 0.62;
					speedMaxUnitTextView.setText("");
				}
			}
		}
		// Must run after unitScale and the series default are set; the result is truncated, so 15
		// × 0.62 = 9.3 gives a bar max of 9.
		speedMax = (int) (speedMax * unitScale);
		speedMaxSeekBar.setMax(speedMax);
		// Polling starts only if the link is up at creation; otherwise the controls keep their
		// layout defaults.
		if (bluetoothService.isConnected())
			new Thread(new StatusPollRunnable(this)).start();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press drops this screen's subscribers and finishes. Auto-repeat presses
		// and other keys go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			bluetoothService.clearSubscribers();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// active is cleared after the superclass call, and the subscribers are cleared a second
		// time here in case the screen closed without the back key.
		active = false;
		bluetoothService.clearSubscribers();
	}
	
	final void sendSettingCommand(int code, int data) {
		// The value's four bytes from AppConfig.intToBytes go into data[0..3] in that order, and
		// data[4..7] stay zero. The user gets a toast instead of a send when the link is down.
		byte[] floatBytes = AppConfig.intToBytes(data);
		Packet packet = new Packet();
		packet.type = 8;
		packet.code = code;
		packet.subtype = 5;
		packet.data[0] = floatBytes[0];
		packet.data[1] = floatBytes[1];
		packet.data[2] = floatBytes[2];
		packet.data[3] = floatBytes[3];
		packet.data[4] = 0;
		packet.data[5] = 0;
		packet.data[6] = 0;
		packet.data[7] = 0;
		packet.ack = ChannelType.DEFAULT;
		if (bluetoothService.isConnected()) {
			bluetoothService.send(packet);
		} else {
			Toast.makeText(this, R.string.bluetooth_connect_break,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	private void sendPedalSensitivity(){
		// Writes parameter index 6 in data[0] and the level's four bytes in data[4..7], the layout
		// readPedalSensitivity reads back.
		byte[] floatBytes = AppConfig.intToBytes(pedalSensitivity);
		Packet packet = new Packet();
		packet.type = 8;
		packet.code = AppConfig.ID_WRITE_PARAM;
		packet.subtype = 5;
		packet.data[0] = 6;
		packet.data[1] = 0;
		packet.data[2] = 0;
		packet.data[3] = 0;
		packet.data[4] = floatBytes[0];
		packet.data[5] = floatBytes[1];
		packet.data[6] = floatBytes[2];
		packet.data[7] = floatBytes[3];
		packet.ack = ChannelType.DEFAULT;
		bluetoothService.send(packet);
	}
	
	@Override
	public void onClick(View v) {
		// The language buttons update the highlight immediately, then send ID_LANGUAGE with 0 or
		// 1, the same values readLanguage decodes.
		if (v == language1Button) {
			languageChangeLinearLayout
					.setBackgroundResource(R.drawable.mycar_status_language_1);
			language1Button.setTextColor(getResources().getColor(
					R.color.white));
			language2Button.setTextColor(getResources().getColor(
					R.color.red));
			sendSettingCommand(AppConfig.ID_LANGUAGE, 0);
		} else if (v == language2Button) {
			languageChangeLinearLayout
					.setBackgroundResource(R.drawable.mycar_status_language_2);
			language1Button.setTextColor(getResources().getColor(R.color.red));
			language2Button.setTextColor(getResources().getColor(
					R.color.white));
			sendSettingCommand(AppConfig.ID_LANGUAGE, 1);
		} else if (v == modifyPasswordLinearLayout) {
			// Password change needs a live link and an owner flag equal to "1"; otherwise a toast
			// explains which condition failed.
			if (bluetoothService.isConnected()) {
				if ("1".equals(car.getIsCarOwner())) {
					Intent intent = new Intent(this,
							MotifyPasswordActivity.class);
					startActivity(intent);
				} else {
					Toast.makeText(this,
							R.string.bluetooth_password_modify_not_carOwner, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
			}
		} else if (v == carCorrectionLinearLayout) {
			if (bluetoothService.isConnected()) {
				Intent intent = new Intent(this, V5TurnZeroCaliActivity.class);
				startActivity(intent);
			} else {
				Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
			}
		} else if(v == firmwareUpgradeLinearLayout) {
			if (bluetoothService.isConnected()) {
				// Only series 0 cars compare the stored version with the minimum using
				// compareVersion; a lower version blocks the upgrade with a manual-update toast.
				// If the comparison throws, the upgrade is still allowed.
				boolean isCompete = true;
				// 固件版本低于基础版本时需手动升级
				if (AppConfig.isSeries(car.getCarType(), "0")) {
					String currentVersion = firmwareVersionChecker
							.getVersion(car.getSn());
					try {
						if (AppConfig.compareVersion(currentVersion,
								AppConfig.MIN_FIRMWARE_VERSION) < 0) {
							isCompete = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if (isCompete) {
					// Series 5 cars open the upgrade screen in any run state; other cars must be
					// shut down or locked. firmwareUpgradeFinished is cleared before the upgrade
					// screen starts.
					if (AppConfig.isSeries(car.getCarType(), "5")) {
						AppConfig.firmwareUpgradeFinished = false;
						Intent intent = new Intent(this, SCVFirmwareUpgradeActivity.class);
						startActivity(intent);
					} else if (car.getState() == CarState.shutdown ||
							car.getState() == CarState.lock) {
						AppConfig.firmwareUpgradeFinished = false;
						Intent intent = new Intent(this, SCVFirmwareUpgradeActivity.class);
						startActivity(intent);
					} else {
						Toast.makeText(this, R.string.mycar_status_setting_not_shutdown, Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, getString(R.string.firmware_manual_update), 3000).show();
				}
			} else {
				Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
			}
		} else if (v == highSensitivityButton) {
			// Each pedal button works only when the car is shut down or locked. High sends 4, mid
			// sends 3 and low sends 2, and each sends the level before redrawing the same way
			// updateStatus does.
			if (car.getState() == CarState.shutdown
					|| car.getState() == CarState.lock) {
				pedalSensitivity = 4;
				sendPedalSensitivity();
				pedalSensitivityLayout.setBackgroundResource(
						R.drawable.pedal_sensitivity_soft);
				lowSensitivityButton.setTextColor(getResources().getColor(
						R.color.red));
				midSensitivityButton.setTextColor(getResources().getColor(
						R.color.red));
				highSensitivityButton.setTextColor(getResources().getColor(
						R.color.white));
				pedalHintTextView.setText(getString(R.string.v3_pedal_soft_hint));
			} else
				Toast.makeText(this, R.string.mycar_status_setting_not_shutdown, Toast.LENGTH_SHORT).show();
		} else if (v == midSensitivityButton) {
			if (car.getState() == CarState.shutdown
					|| car.getState() == CarState.lock) {
				pedalSensitivity = 3;
				sendPedalSensitivity();
				pedalSensitivityLayout.setBackgroundResource(
						R.drawable.pedal_sensitivity_mid);
				lowSensitivityButton.setTextColor(getResources().getColor(
						R.color.red));
				midSensitivityButton.setTextColor(getResources().getColor(
						R.color.white));
				highSensitivityButton.setTextColor(getResources().getColor(
						R.color.red));
				pedalHintTextView.setText(getString(R.string.v3_pedal_mid_hint));
			} else
				Toast.makeText(this, R.string.mycar_status_setting_not_shutdown, Toast.LENGTH_SHORT).show();
		} else if (v == lowSensitivityButton) {
			if (car.getState() == CarState.shutdown
					|| car.getState() == CarState.lock) {
				pedalSensitivity = 2;
				sendPedalSensitivity();
				pedalSensitivityLayout.setBackgroundResource(
						R.drawable.pedal_sensitivity_hard);
				lowSensitivityButton.setTextColor(getResources().getColor(
						R.color.white));
				midSensitivityButton.setTextColor(getResources().getColor(
						R.color.red));
				highSensitivityButton.setTextColor(getResources().getColor(
						R.color.red));
				pedalHintTextView.setText(getString(R.string.v3_pedal_hard_hint));
			} else
				Toast.makeText(this, R.string.mycar_status_setting_not_shutdown, Toast.LENGTH_SHORT).show();
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 11 is handled; a nonzero int extra "Code" in the result enables that
		// function in the grid. A missing extra counts as 0 and is ignored.
		if (requestCode == 11 && data != null) {
			Bundle extras = data.getExtras();
			int code = 0;
			if (extras != null) {
				code = extras.getInt("Code", 0);
			}
			if (code != 0)
				gridAdapter.enableFunction(code);
		}
	}

	// 请求车辆实时状态，连续失败3次后通知界面
	void requestCarStatus() {
		// Every payload byte is −1, and the reply is awaited on the heartbeat subscriber with a
		// 2000 ms timeout. Nothing happens while the link is down.
		Packet packet = new Packet();
		packet.type = 8;
		packet.code = AppConfig.statusCommandId;
		packet.subtype = 5;
		packet.ack = ChannelType.ALTERNATE;
		packet.data[0] = -1;
		packet.data[1] = -1;
		packet.data[2] = -1;
		packet.data[3] = -1;
		packet.data[4] = -1;
		packet.data[5] = -1;
		packet.data[6] = -1;
		packet.data[7] = -1;
		if (bluetoothService.isConnected()) {
			Packet response = bluetoothService.sendAndReceive(heartbeatId, packet, 2000);
			// A reply while fewer than 3 failures have been counted posts message 2 with the
			// packet. Each failure adds one to retryCount, so after failures at counts 0, 1 and 2,
			// the fourth call posts message 3 even if a reply came back.
			if (response != null && retryCount < 3) {
				queryDone = true;
				handler.obtainMessage(2, response).sendToTarget();
			} else if (retryCount < 3) {
				retryCount++;
			} else {
				queryDone = true;
				handler.sendEmptyMessage(3);
			}
		}
	}

	void sendSpeedMaxCommand(int first, int second) {
		// The two ints fill data[0..3] and data[4..7] in turn. The packet code is the
		// speedMaxCommand chosen for the car's series in onCreate.
		byte[] firstBytes = AppConfig.intToBytes(first);
		byte[] secondBytes = AppConfig.intToBytes(second);
		Packet packet = new Packet();
		packet.type = 8;
		packet.code = speedMaxCommand;
		packet.subtype = 5;
		packet.data[0] = firstBytes[0];
		packet.data[1] = firstBytes[1];
		packet.data[2] = firstBytes[2];
		packet.data[3] = firstBytes[3];
		packet.data[4] = secondBytes[0];
		packet.data[5] = secondBytes[1];
		packet.data[6] = secondBytes[2];
		packet.data[7] = secondBytes[3];
		packet.ack = ChannelType.DEFAULT;
		if (bluetoothService.isConnected()) {
			bluetoothService.send(packet);
		} else {
			Toast.makeText(this, R.string.bluetooth_connect_break,
					Toast.LENGTH_SHORT).show();
		}
	}
	
}
