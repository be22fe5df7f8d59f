/*
 * Shows the live settings of a connected vehicle and sends the user's changes back over Bluetooth,
 * with a separate subscriber address for status, sound and setting traffic. onCreate binds the
 * views, scales the speed range to the user's distance unit and, when connected, starts a
 * background poll. Status replies reach the handler, and updateSettings copies decoded fields into
 * carData and the seek bars and toggles. Seek bar, toggle and click listeners turn edits into
 * packets through sendCommand, sendSettingCommand or sendControlCommand. The battery-type choice
 * is also posted to the server over HTTP.
 */
package com.bralatix.MyCars;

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
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CarState;
import com.bralatix.util.ChannelType;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.DistanceUnit;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.HttpClient;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.MyGridView;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.loopj.android.http.RequestParams;
public class MyCarStatusActivityWithR0 extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Car selected by AppConfig.currentCarIndex; onCreate must set it before any decode or
	 * average-speed update reads it.
	 */
	CarData carData;
	private MyGridView gridView;
	TextView environmentalText, speedMaxText, sensitivityText,
			anglezText, anglezV3Text;
	private TextView speedMaxUnitText;
	private TextView lunitText;
	private Typeface typeface;
	private LinearLayout carStateLayout, modifyPasswordRow,
			firmwareUpgradeRow, fastFunctionLayout;
	LinearLayout batteryChangeLayout;

	private LinearLayout anglezV3Layout;
	private LinearLayout pedalLayout, languageChangeLayout, modifyPasswordLayout,
			firmwareUpgradeLayout;

	SeekBar speedMaxSeekBar, sensitivitySeekBar, anglezSeekBar,
			anglezV3SeekBar, soundSeekBar;

	ToggleButton lockToggle, fastFunctionToggle;

	private ImageButton backButton;

	private UserData userData = AppConfig.userData;
	private UserDataPreferences userDataPreferences;
	/**
	 * Factor from kilometre-based values to the display unit: 1 for kilometres, 0.62 for miles,
	 * applied to the speed limit and the seek bar maximum.
	 */
	double unitScale = 1;

	private Button sensitivityHighButton, sensitivityMidButton,
			sensitivityLowButton, language1Button, language2Button;
	Button batteryTypeOneButton, batteryTypeTwoButton;
	/**
	 * Top of the speed seek bar; replaced in onCreate by the car's own maximum unless that is zero
	 * or negative.
	 */
	int maxSpeed = 12;
	/**
	 * The raw speed limit is divided by speedDivisor; startOdometer uses -1 to mean no drive is
	 * being timed.
	 */
	double speedDivisor = 1000, startOdometer = -1;
	private DecimalFormat formatOne = new DecimalFormat("#.#");
	DecimalFormat formatTwo = new DecimalFormat("#.##");
	private FunctionAdapter gridAdapter;
	private R0SeekBarListener seekBarListener;
	private R0ToggleCheckListener toggleListener;
	/**
	 * Packet code used by sendSettingCommand; onCreate sets it to AppConfig.ID_WRITE_PARAM.
	 */
	int moduleAddress;
	/**
	 * Set only once updateSettings has filled every control from a status frame.
	 */
	boolean dataLoaded = false;
	boolean running = true;
	/**
	 * Set by requestStatus once a reply has been handed to the handler or the retries have run
	 * out.
	 */
	boolean responded = false;
	Date driveStartTime;
	Long driveDuration;
	/**
	 * Subscriber addresses come from bleManager.addSubscriber in onCreate; soundVolume and
	 * fastFunctionState keep the last values read and are shown by updateSettings.
	 */
	int soundAddress, statusAddress, settingAddress, retryCount = 0,
			soundVolume, fastFunctionState;

	BleManager bluetoothManager = BleManager.getInstance();
	Handler handler;

	/**
	 * The handler holds this activity so replies posted from the polling thread can update it.
	 */
	public MyCarStatusActivityWithR0() {
		handler = new R0StatusHandler(this);

	}

	/**
	 * Sends nothing and shows no toast when Bluetooth is down, because the whole body sits inside
	 * the connection check.
	 */
	static void sendControlCommand(MyCarStatusActivityWithR0 activity, byte value) {
		if (activity.bluetoothManager.isConnected()) {
			Packet packet = new Packet();
			packet.type = 8;
			packet.code = AppConfig.cmdSetting;
			packet.subtype = 5;
			// The first payload byte is a fixed selector, and the caller's value goes in byte 4;
			// every other byte is zero.
			packet.data[0] = -78;
			packet.data[1] = 0;
			packet.data[2] = 0;
			packet.data[3] = 0;
			packet.data[4] = value;
			packet.data[5] = 0;
			packet.data[6] = 0;
			packet.data[7] = 0;
			packet.ack = ChannelType.DEFAULT;
			if (activity.bluetoothManager.isConnected())
				activity.bluetoothManager.send(packet);
			else
				Toast.makeText(activity, R.string.bluetooth_connect_break,
						Toast.LENGTH_SHORT).show();
		}
	}

	// reads the setting values out of a status frame and shows them
	static void updateSettings(MyCarStatusActivityWithR0 activity, byte[] data) {
		// Each field is read from a fixed byte offset in the frame.
		int rawSpeedLimit = AppConfig.bytesToInt(60, data);
		// Example: raw 12000 / 1000 × 1 = 12 km; with miles, 12 × 0.62 = 7.44, which HALF_UP
		// rounds to 7.
		int speedLimit = new BigDecimal(rawSpeedLimit / activity.speedDivisor
				* activity.unitScale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		activity.carData.setCurrentSpeedMax((double) speedLimit);
		int rideMode = AppConfig.bytesToInt(72, data);
		activity.carData.setSensitivity(rideMode);
		// Series "1" cars skip the tilt field, so carData keeps its previous tilt angle.
		if (!AppConfig.isSeries(activity.carData.getCarType(), "1")) {
			int rawAngle = AppConfig.bytesToInt(56, data);
			// Example: raw 163840 / 65536 = 2.5 rounds to 3, and -2.5 rounds to -3, since HALF_UP
			// rounds away from zero.
			int angle = new BigDecimal(rawAngle / 65536.0).setScale(0,
					BigDecimal.ROUND_HALF_UP).intValue();
			activity.carData.setTiltAngle(angle);
		}
		// The value at offset 88 goes into the GPS state, offset 84 into the light state, and
		// offset 80 through AppConfig.stateOf into the car state, which drives the lock toggle
		// below.
		int voltage = AppConfig.bytesToInt(88, data);
		activity.carData.setGpsState(voltage);
		int current = AppConfig.bytesToInt(84, data);
		activity.carData.setLightState(current);
		int temperature = AppConfig.bytesToInt(80, data);
		activity.carData.setState(AppConfig.stateOf(temperature));
		int speedMax = (int) activity.carData.getCurrentSpeedMax();
		// Any negative limit leaves the speed bar and text unchanged.
		if (speedMax >= 0 && speedMax <= activity.maxSpeed) {
			activity.speedMaxSeekBar.setProgress(speedMax);
			activity.speedMaxText.setText(String.valueOf(speedMax));
		} else if (speedMax > activity.maxSpeed) {
			activity.speedMaxSeekBar.setProgress(speedMax);
			activity.speedMaxText.setText(String.valueOf(speedMax));
		}
		int sensitivity = activity.carData.getSensitivity();
		// The bar starts at 20, so a mode of 50 gives progress 30; any value outside 20–200 is
		// shown as 200 (progress 180).
		if (sensitivity >= 20 && sensitivity <= 200) {
			activity.sensitivitySeekBar.setProgress(sensitivity - 20);
			activity.sensitivityText.setText(String.valueOf(sensitivity));
		} else {
			activity.sensitivitySeekBar.setProgress(180);
			activity.sensitivityText.setText("200");
		}
		int anglez = activity.carData.getTiltAngle();
		// Tilt is clamped to -5…5 and shifted by 5 so the bar runs 0–10; 3 gives progress 8, and
		// -7 gives progress 0 with the text "-5".
		if (anglez <= 5 && anglez >= -5) {
			activity.anglezSeekBar.setProgress(anglez + 5);
			activity.anglezText.setText(String.valueOf(anglez));
		} else if (anglez < -5) {
			activity.anglezSeekBar.setProgress(0);
			activity.anglezText.setText("-5");
		} else if (anglez > 5) {
			activity.anglezSeekBar.setProgress(10);
			activity.anglezText.setText("5");
		}
		// Volume is shown at one tenth (450 → 45); a negative value gives 0 and a value above
		// 10000 gives 100.
		if (activity.soundVolume <= 10000 && activity.soundVolume >= 0) {
			activity.soundSeekBar.setProgress(activity.soundVolume / 10);
		} else if (activity.soundVolume < 0) {
			activity.soundSeekBar.setProgress(0);
		} else if (activity.soundVolume > 10000) {
			activity.soundSeekBar.setProgress(100);
		}
		if (activity.fastFunctionState == 1) {
			activity.fastFunctionToggle.setChecked(true);
		} else {
			activity.fastFunctionToggle.setChecked(false);
		}
		if (activity.carData.getState() == CarState.lock) {
			activity.lockToggle.setChecked(true);
		} else {
			activity.lockToggle.setChecked(false);
		}
		// Battery type "2" highlights the second button in white; any other value highlights the
		// first, matching onClick.
		if (activity.carData.getBatteryType().equals("2")) {
			activity.batteryChangeLayout
					.setBackgroundResource(R.drawable.mycar_status_language_2);
			activity.batteryTypeOneButton.setTextColor(activity.getResources()
					.getColor(R.color.red));
			activity.batteryTypeTwoButton.setTextColor(activity.getResources()
					.getColor(R.color.white));
		} else {
			activity.batteryChangeLayout
					.setBackgroundResource(R.drawable.mycar_status_language_1);
			activity.batteryTypeOneButton.setTextColor(activity.getResources()
					.getColor(R.color.white));
			activity.batteryTypeTwoButton.setTextColor(activity.getResources()
					.getColor(R.color.red));
		}
		activity.dataLoaded = true;
	}

	/**
	 * Blocks for up to 1000 ms on the sound address, so it must not run on the UI thread; with no
	 * reply the previous soundVolume stays.
	 */
	static void readSoundVolume(MyCarStatusActivityWithR0 activity) {
		Packet request = new Packet();
		request.type = 8;
		request.code = AppConfig.SETTING_VOLUME;
		request.subtype = 5;
		request.data[0] = 0;
		request.data[1] = 0;
		request.data[2] = 0;
		request.data[3] = 0;
		request.data[4] = 0;
		request.data[5] = 0;
		request.data[6] = 0;
		request.data[7] = 0;
		request.ack = ChannelType.ALTERNATE;
		// The reply's first four data bytes hold the volume.
		Packet response = activity.bluetoothManager.sendAndReceive(
				activity.soundAddress, request, 1000);
		if (response != null) {
			activity.soundVolume = AppConfig.bytesToInt(0, response.data);
		}
	}

	/**
	 * Same zero-filled read request as the volume read, but with the language code on the setting
	 * address.
	 */
	static void readLanguage(MyCarStatusActivityWithR0 activity) {
		Packet request = new Packet();
		request.type = 8;
		request.code = AppConfig.ID_LANGUAGE;
		request.subtype = 5;
		request.data[0] = 0;
		request.data[1] = 0;
		request.data[2] = 0;
		request.data[3] = 0;
		request.data[4] = 0;
		request.data[5] = 0;
		request.data[6] = 0;
		request.data[7] = 0;
		request.ack = ChannelType.ALTERNATE;
		Packet response = activity.bluetoothManager.sendAndReceive(
				activity.settingAddress, request, 1000);
		if (response != null) {
			AppConfig.bytesToInt(0, response.data);
		}
	}

	/**
	 * With no reply, fastFunctionState keeps its old value; a value of 1 later checks the
	 * fast-function toggle.
	 */
	static void readFastFunctionState(MyCarStatusActivityWithR0 activity) {
		Packet request = new Packet();
		request.type = 8;
		request.code = AppConfig.SETTING_FAST_FUNCTION;
		request.subtype = 5;
		request.data[0] = 0;
		request.data[1] = 0;
		request.data[2] = 0;
		request.data[3] = 0;
		request.data[4] = 0;
		request.data[5] = 0;
		request.data[6] = 0;
		request.data[7] = 0;
		request.ack = ChannelType.ALTERNATE;
		Packet response = activity.bluetoothManager.sendAndReceive(
				activity.settingAddress, request, 1000);
		if (response != null) {
			activity.fastFunctionState = AppConfig.bytesToInt(0, response.data);
		}
	}

	// average speed while driving and the environmental figure from the mileage
	static void updateEnvironmentalData(MyCarStatusActivityWithR0 activity) {
		// Average speed is measured only while the car is in the drive state; any other state
		// resets the timing.
		if (activity.carData.getState() == CarState.drive) {
			// The first drive update only records the odometer and the clock, so the average
			// appears from the second update on.
			if (activity.startOdometer == -1) {
				activity.startOdometer = activity.carData.getTotalMileage();
				activity.driveStartTime = new Date(System.currentTimeMillis());
			} else {
				activity.driveDuration = new Date(System.currentTimeMillis())
						.getTime() - activity.driveStartTime.getTime();
				// A zero elapsed time would divide by zero, so the average is left unchanged.
				if (activity.driveDuration.longValue() != 0L) {
					// Converts mileage per millisecond to mileage per hour: 1.5 over 1,800,000 ms
					// gives 1.5 × 3,600,000 / 1,800,000 = 3.0.
					activity.carData.setAverageSpeed((activity.carData
							.getTotalMileage() - activity.startOdometer)
							* 1000.0 * 60.0 * 60.0
							/ activity.driveDuration.longValue());
				}
			}
		} else {
			activity.startOdometer = -1;
			activity.carData.setAverageSpeed(0.0);
		}
		// Shown with up to two decimals: a total mileage of 123.4 × 0.07 = 8.638 shows as "8.64".
		activity.environmentalText.setText(activity.formatTwo
				.format(activity.carData.getTotalMileage() * 0.07));
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycar_status_activity_r0);

		
		// Reads the selected car from CarManager, so currentCarIndex must be valid.
		carData = CarManager.getInstance().getCars().get(AppConfig.currentCarIndex);
		gridView = (MyGridView) findViewById(R.id.gridview);
		gridAdapter = new FunctionAdapter(this, carData.getCarType(), carData.getSn(),
				carData);
		gridView.setAdapter(gridAdapter);

		carStateLayout = (LinearLayout) findViewById(R.id.carStateLayout);

		// The status area is hidden when the activity opens without a Bluetooth link; it does not
		// change when the link state changes later.
		if (!bluetoothManager.isConnected())
			carStateLayout.setVisibility(View.GONE);
		else
			carStateLayout.setVisibility(View.VISIBLE);

		speedMaxUnitText = (TextView) findViewById(R.id.speedMaxUnitTextView);

		typeface = Typeface.createFromAsset(getAssets(), "");
		lunitText = (TextView) findViewById(R.id.lunittv);
		lunitText.setTypeface(typeface);
		environmentalText = (TextView) findViewById(R.id.environmentalTextView);
		environmentalText.setTypeface(typeface);
		speedMaxText = (TextView) findViewById(R.id.speedMaxTextView);
		sensitivityText = (TextView) findViewById(R.id.sensitivityTextView);
		anglezText = (TextView) findViewById(R.id.anglezTextView);
		anglezV3Text = (TextView) findViewById(R.id.anglezV3TextView);
		
		speedMaxSeekBar = (SeekBar) findViewById(R.id.speedMaxSeekBar);
		sensitivitySeekBar = (SeekBar) findViewById(R.id.sensitivitySeekBar);
		anglezSeekBar = (SeekBar) findViewById(R.id.anglezSeekBar);
		anglezV3SeekBar = (SeekBar) findViewById(R.id.anglezV3SeekBar);
		soundSeekBar = (SeekBar) findViewById(R.id.soundSeekBar);

		speedMaxText.setTypeface(typeface);
		sensitivityText.setTypeface(typeface);
		anglezText.setTypeface(typeface);
		anglezV3Text.setTypeface(typeface);
		
		languageChangeLayout = (LinearLayout) findViewById(R.id.languageChangeLinearLayout);
		language1Button = (Button) findViewById(R.id.language1Button);
		language2Button = (Button) findViewById(R.id.language2Button);
		lockToggle = (ToggleButton) findViewById(R.id.lockToggleButton);
		fastFunctionToggle = (ToggleButton) findViewById(R.id.fastFunctionToggleButton);
		seekBarListener = new R0SeekBarListener(this);
		speedMaxSeekBar.setOnSeekBarChangeListener(seekBarListener);
		sensitivitySeekBar.setOnSeekBarChangeListener(seekBarListener);
		anglezSeekBar.setOnSeekBarChangeListener(seekBarListener);
		anglezV3SeekBar.setOnSeekBarChangeListener(seekBarListener);
		soundSeekBar.setOnSeekBarChangeListener(seekBarListener);
		toggleListener = new R0ToggleCheckListener(this);
		lockToggle.setOnCheckedChangeListener(toggleListener);
		fastFunctionToggle.setOnCheckedChangeListener(toggleListener);

		modifyPasswordRow = (LinearLayout) findViewById(R.id.modifyPasswordLinearLayout);
		firmwareUpgradeRow = (LinearLayout) findViewById(R.id.firmwareUpgradeLinearLayout);
		modifyPasswordRow.setOnClickListener(this);
		firmwareUpgradeRow.setOnClickListener(this);

		sensitivityHighButton = (Button) findViewById(R.id.sensitivity_high_Button);
		sensitivityMidButton = (Button) findViewById(R.id.sensitivity_mid_Button);
		sensitivityLowButton = (Button) findViewById(R.id.sensitivity_low_Button);
		findViewById(R.id.sensitivity_linearLayout);
		sensitivityHighButton.setOnClickListener(this);
		sensitivityMidButton.setOnClickListener(this);
		sensitivityLowButton.setOnClickListener(this);
		language1Button.setOnClickListener(this);
		language2Button.setOnClickListener(this);

		backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new R0CloseClickListener(this));

		// The three addresses must exist before the polling thread starts, because the read
		// methods pass them to sendAndReceive.
		statusAddress = bluetoothManager.addSubscriber();
		soundAddress = bluetoothManager.addSubscriber();
		settingAddress = bluetoothManager.addSubscriber();

		findViewById(R.id.languageLinearLayout);

		findViewById(R.id.speedMaxLinearLayout);

		findViewById(R.id.sensitivityLinearLayout);

		findViewById(R.id.anglezLinearLayout);
		anglezV3Layout = (LinearLayout) findViewById(R.id.anglezV3LinearLayout);

		findViewById(R.id.soundLinearLayout);

		findViewById(R.id.lockLinearLayout);
		fastFunctionLayout = (LinearLayout) findViewById(R.id.fastFunctionLinearLayout);
		pedalLayout = (LinearLayout) findViewById(R.id.pedalLinearLayout);
		modifyPasswordLayout = (LinearLayout) findViewById(R.id.modifyPasswordLayout);
		firmwareUpgradeLayout = (LinearLayout) findViewById(R.id.firmwareUpgradeLayout);


		// 用来控制显示电池类型的layout
		batteryChangeLayout = (LinearLayout) findViewById(R.id.BatterChangeLinearLayout);
		batteryTypeOneButton = (Button) findViewById(R.id.BatterTypeOneButton);
		batteryTypeTwoButton = (Button) findViewById(R.id.BatterTypeTwoButton);
		batteryTypeOneButton.setOnClickListener(this);
		batteryTypeTwoButton.setOnClickListener(this);

		fastFunctionLayout.setVisibility(View.VISIBLE);
		pedalLayout.setVisibility(View.GONE);

		anglezV3Layout.setVisibility(View.GONE);
		
		// Example: a car maximum of 0 falls back to 12, which with miles becomes 7 after scaling
		// below.
		maxSpeed = carData.getSpeedMax();
		if (maxSpeed <= 0)
			maxSpeed = 12;
		// The divisor is set again to 1000, matching the field's default.
		moduleAddress = AppConfig.ID_WRITE_PARAM;
		speedDivisor = 1000;
		
		userDataPreferences = new UserDataPreferences(
				com.bralatix.MyCars.MyCarStatusActivityWithR0.this,
				AppConfig.userName);
		

		// Password change is offered unless the stored firmware version is at or below the minimum
		// on a car outside series "1"; the upgrade row is shown in both branches.
		if ((userDataPreferences.getVersion(carData.getSn())).compareTo(AppConfig.MIN_FIRMWARE_VERSION) <= 0
				&& !AppConfig.isSeries(carData.getCarType(), "1")) {
			firmwareUpgradeLayout.setVisibility(View.VISIBLE);
			modifyPasswordLayout.setVisibility(View.GONE);
		} else {
			firmwareUpgradeLayout.setVisibility(View.VISIBLE);
			modifyPasswordLayout.setVisibility(View.VISIBLE);
		}

		

		
		// With no user data or no unit set, unitScale stays 1 and kilometres are used.
		if (userData != null && userData.getMetric() != null) {
			if (userData.getMetric() == DistanceUnit.KM) {
				unitScale = 1;
				speedMaxUnitText.setText("");

			} else if (userData.getMetric() == DistanceUnit.MILE) {
				unitScale = 0.62;
				speedMaxUnitText.setText("");

			}
		}
		// The compound assignment truncates to int: 12 × 0.62 = 7.44 becomes 7.
		maxSpeed *= unitScale;

		// The speed bar maximum is fixed here, after scaling, so decoded limits already in the
		// display unit fit the same range.
		speedMaxSeekBar.setMax(maxSpeed);

		// Polling starts only if Bluetooth is connected now; no later code in this class starts
		// it.
		if (bluetoothManager.isConnected())
			new Thread(new R0StatusPollRunnable(this)).start(); // 开始读取车轮状态
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back press event is handled; it clears all Bluetooth subscribers before
		// finishing.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			bluetoothManager.clearSubscribers();
			MyCarStatusActivityWithR0.this.finish();
			return true;
		} else {

			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// running is cleared here and nowhere else in this class, and subscribers are cleared
		// again for exits that bypass the back key.
		running = false;
		bluetoothManager.clearSubscribers();
	}

	// sends a four-byte value to the given address over bluetooth
	final void sendCommand(int address, int command) {
		// The value fills payload bytes 0–3 and bytes 4–7 are zero; if the link is down only a
		// toast is shown.
		byte[] bytes = AppConfig.intToBytes(command);
		Packet setting = new Packet();
		setting.type = 8;
		setting.code = address;
		setting.subtype = 5;
		setting.data[0] = bytes[0];
		setting.data[1] = bytes[1];
		setting.data[2] = bytes[2];
		setting.data[3] = bytes[3];
		setting.data[4] = (byte) 0x00;
		setting.data[5] = (byte) 0x00;
		setting.data[6] = (byte) 0x00;
		setting.data[7] = (byte) 0x00;
		setting.ack = ChannelType.DEFAULT;
		if (bluetoothManager.isConnected())
			bluetoothManager.send(setting);
		else
			Toast.makeText(this, R.string.bluetooth_connect_break,
					Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		// Each language button highlights itself and sends index 0 or 1 under
		// AppConfig.ID_LANGUAGE.
		if (v == language1Button) {
			languageChangeLayout
					.setBackgroundResource(R.drawable.mycar_status_language_1);
			language1Button
					.setTextColor(getResources().getColor(R.color.white));
			language2Button
					.setTextColor(getResources().getColor(R.color.red));
			sendCommand(AppConfig.ID_LANGUAGE, 0);
		} else if (v == language2Button) {
			languageChangeLayout
					.setBackgroundResource(R.drawable.mycar_status_language_2);
			language1Button.setTextColor(getResources().getColor(R.color.red));
			language2Button
					.setTextColor(getResources().getColor(R.color.white));
			sendCommand(AppConfig.ID_LANGUAGE, 1);

		} else if (v == modifyPasswordRow) {
			// 修改车辆密码
			if (bluetoothManager.isConnected()) {
				// Only a car owner (flag "1") may open the password screen; anyone else gets a
				// toast.
				if ("1".equals(carData.getIsCarOwner())) {
					// 车主
					Intent intent = new Intent(MyCarStatusActivityWithR0.this,
							MotifyPasswordActivity.class);
					startActivity(intent);

				} else {
					Toast.makeText(
							this,
							R.string.bluetooth_password_modify_not_carOwner,
							Toast.LENGTH_SHORT).show();

				}
			} else
				Toast.makeText(this, R.string.bluetooth_connect_break,
						Toast.LENGTH_SHORT).show();

		} else if (v == firmwareUpgradeRow) {
			// 固件更新
			if (bluetoothManager.isConnected()) {

				boolean isUpdated = true;
				// Only series "0" cars check the stored version; if compareVersion throws,
				// isUpdated stays true and the upgrade path goes on.
				if (AppConfig.isSeries(carData.getCarType(), "0")) {
					String version = userDataPreferences.getVersion(carData.getSn());
					try {
						// 版本低
						int comparisonResult = AppConfig.compareVersion(version,
								AppConfig.MIN_FIRMWARE_VERSION);
						// A version below the minimum leads to the manual-update toast instead of
						// the upgrade screen.
						if (comparisonResult < 0) {
							isUpdated = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				if (isUpdated) {
					// The upgrade screen opens only when the car is shut down or locked, and the
					// finished flag is cleared first.
					if (carData.getState() == CarState.shutdown || carData.getState() == CarState.lock) {
						AppConfig.firmwareUpgradeFinished = false;
						Intent intent = new Intent(
								MyCarStatusActivityWithR0.this,
								SCVFirmwareUpgradeActivity.class);
						startActivity(intent);
					} else {
						Toast.makeText(this, R.string.mycar_status_setting_not_shutdown,
								Toast.LENGTH_SHORT).show();
					}
				} else {

					Toast.makeText(this, 
							getString(R.string.firmware_manual_update),
							3000).show();
				}

			} else
				Toast.makeText(this, R.string.bluetooth_connect_break,
						Toast.LENGTH_SHORT).show();
		}else if(v == batteryTypeOneButton){
			// The choice updates carData and the buttons at once, before the upload result is
			// known.
			carData.setBatteryType("1");
			batteryChangeLayout
			.setBackgroundResource(R.drawable.mycar_status_language_1);
			batteryTypeOneButton
			.setTextColor(getResources().getColor(R.color.white));
			batteryTypeTwoButton
			.setTextColor(getResources().getColor(R.color.red));
			uploadBatteryType();
		}else if (v == batteryTypeTwoButton) {
			carData.setBatteryType("2");
			batteryChangeLayout
			.setBackgroundResource(R.drawable.mycar_status_language_2);
			batteryTypeOneButton.setTextColor(getResources().getColor(R.color.red));
			batteryTypeTwoButton
			.setTextColor(getResources().getColor(R.color.white));
			 uploadBatteryType();
		}
		

	}
	/**
	 * 上传用户所选电池类型
	 */
	private void uploadBatteryType() {
		// Shows a loading dialog, then posts the car serial and battery type as JSON in the "data"
		// parameter.
		CommonUtils.showLoadingDialog(MyCarStatusActivityWithR0.this);
		RequestParams params = new RequestParams();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("", carData.getSn());
			jsonObject.put("batteryType",carData.getBatteryType());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		params.put("data", jsonObject.toString());
		// The token is the encrypted user token joined to the device id.
		params.put(
				"token",
				CryptoUtil.encrypt(AppConfig.userToken + ""
						+ DeviceInfo.getDeviceId()));
		try {
			HttpClient.post(ApiUrls.UPDATE_BATTERY_TYPE, params,
					new R0JsonResponseHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 11 carries a "Code" extra; any non-zero code is passed to the grid adapter
		// to enable that function.
		if (requestCode == 11) {
			if (data != null) {
				int Code = 0;
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					Code = bundle.getInt("Code", 0);
				}
				if (Code != 0) {
					gridAdapter.enableFunction(Code); 
				}
			}
		}

	}

	// asks the vehicle for its status; gives up after three missed answers
	static void requestStatus(MyCarStatusActivityWithR0 activity) {
		Packet request = new Packet();
		request.type = 8;
		request.code = AppConfig.statusCommandId;
		request.subtype = 5;
		request.ack = ChannelType.ALTERNATE;
		// Every status request payload byte is -1.
		request.data[0] = -1;
		request.data[1] = -1;
		request.data[2] = -1;
		request.data[3] = -1;
		request.data[4] = -1;
		request.data[5] = -1;
		request.data[6] = -1;
		request.data[7] = -1;
		if (activity.bluetoothManager.isConnected()) {
			Packet response = activity.bluetoothManager.sendAndReceive(
					activity.statusAddress, request, 1000);
			// A reply counts only while fewer than three misses are recorded; it is then posted to
			// the handler as message 2 with the packet.
			if (response != null && activity.retryCount < 3) {
				activity.responded = true;
				activity.handler.obtainMessage(2, response).sendToTarget();
			} else if (activity.retryCount < 3) {
				activity.retryCount++;
			} else {
				// Once retryCount is three, any call sends empty message 3, even if a reply
				// arrived.
				activity.responded = true;
				activity.handler.sendEmptyMessage(3);
			}
		}
	}

	/**
	 * Writes two values in one packet to moduleAddress: first in payload bytes 0–3, second in
	 * bytes 4–7.
	 */
	static void sendSettingCommand(MyCarStatusActivityWithR0 activity, int first, int second) {
		byte[] firstBytes = AppConfig.intToBytes(first);
		byte[] secondBytes = AppConfig.intToBytes(second);
		Packet setting = new Packet();
		setting.type = 8;
		setting.code = activity.moduleAddress;
		setting.subtype = 5;
		// Both values go through AppConfig.intToBytes, so their byte order matches the
		// single-value sendCommand.
		setting.data[0] = firstBytes[0];
		setting.data[1] = firstBytes[1];
		setting.data[2] = firstBytes[2];
		setting.data[3] = firstBytes[3];
		setting.data[4] = secondBytes[0];
		setting.data[5] = secondBytes[1];
		setting.data[6] = secondBytes[2];
		setting.data[7] = secondBytes[3];
		setting.ack = ChannelType.DEFAULT;
		if (activity.bluetoothManager.isConnected())
			activity.bluetoothManager.send(setting);
		else
			Toast.makeText(activity, R.string.bluetooth_connect_break,
					Toast.LENGTH_SHORT).show();
	}
}
