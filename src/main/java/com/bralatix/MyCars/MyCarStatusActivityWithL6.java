/*
 * Shows and controls the status and settings of the currently selected car over Bluetooth.
 * onCreate looks up the car from CarManager, wires the views to this activity and to the L6
 * listener classes, registers subscriber sessions with the shared BleManager, and scales the speed
 * range to the user's unit. If a connection exists, it starts a background thread that polls the
 * status. The static helpers take the activity as an argument and read or write its
 * package-visible fields (speedFactor, retryCount, pollDone, slidingBootState, dataReady); the
 * packet senders build a Packet with type 0x08, subtype 0x05 and eight data bytes. Subscribers are
 * cleared on back and on destroy.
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
import com.bralatix.util.ChannelType;
import com.bralatix.util.DistanceUnit;
import com.bralatix.util.CarState;
import com.bralatix.util.MyGridView;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MyCarStatusActivityWithL6 extends BaseActivity implements View.OnClickListener {

	private Typeface digitFont;
	private UserDataPreferences carInfoFetcher;
	private MyGridView gridView;
	private FunctionAdapter gridAdapter;

	
	TextView environmentalTextView;
	TextView speedMaxTextView;
	
	private TextView lunitTextView;
	private TextView speedMaxUnitTextView;

	SeekBar speedMaxSeekBar;

	ToggleButton  lightToggleButton, slidingbootToggleButton;
	ToggleButton lockToggleButton;
    
	private LinearLayout modifyPasswordLinearLayout;
	private LinearLayout firmwareUpgradeLinearLayout;
	private LinearLayout modifyPasswordLayout;
	private LinearLayout firmwareUpgradeLayout;
	private LinearLayout carStateLayout;
	private LinearLayout lightLinearLayout;

	private L6SeekBarListener speedSeekListener;
	private L6ToggleCheckListener toggleChangeListener;

    private ImageButton backButton;

    /**
     * Read once from AppConfig when the activity is built; if it or its metric is null, onCreate
     * keeps speedFactor at 1 and leaves the unit label unchanged.
     */
    private UserData userData = AppConfig.userData;
    
	/**
	 * Multiplier from the car's native speed to the displayed unit: 1 for DistanceUnit.KM, 0.62
	 * for DistanceUnit.MILE, and 1 in any other case.
	 */
	double speedFactor = 1;
	
	/**
	 * Session handle from bluetoothConnection.addSubscriber(), used by readSlidingBootState for
	 * its request/response exchange.
	 */
	int readSessionId;

    /**
     * 0, 1 or 2 for the slow, normal and fast buttons; updateCarStatus repaints the three buttons
     * from this value.
     */
    int pedalSensitivity;
    LinearLayout pedalSensitivityLayout;
	Button 	slowButton, normalButton, fastButton;
	CarData car;
    /**
     * Session handle used by pollStatus for the status request.
     */
    int statusSessionId;
    /**
     * Upper end of the speed seek bar, in displayed units after onCreate scales it; 25 is used
     * when the car reports zero or less.
     */
    int speedMax = 25;
    /**
     * Set by readSlidingBootState from the car's reply; 1 checks the sliding boot toggle in
     * updateCarStatus, and any other value unchecks it.
     */
    int slidingBootState;
    /**
     * Becomes true once updateCarStatus has pushed a status reply into the controls.
     */
    boolean dataReady = false;
	DecimalFormat decimalFormat = new DecimalFormat("#.#");
	/**
	 * Formats with at most two decimals, e.g. 8.61 stays "8.61" and 7.000000000000001 becomes "7".
	 */
	DecimalFormat dec2 = new DecimalFormat("#.##");
	/**
	 * Cleared in onDestroy, so code that holds this activity can see that it has been torn down.
	 */
	boolean isActive = true;
	/**
	 * pollStatus sets this once it has either delivered a reply (message 2) or given up (message
	 * 3).
	 */
	boolean pollDone = false;
	/**
	 * Number of polls that got no reply; pollStatus stops retrying once this reaches 3.
	 */
	int retryCount = 0;
	/**
	 * Packet code that sendMaxSpeed uses; set from AppConfig.ID_SPEED_MAX in onCreate.
	 */
	int commandId;
	BleManager bluetoothConnection = BleManager.getInstance();
	/**
	 * Receives message 2 with the status Packet and message 3 after the retries run out, both
	 * posted by pollStatus.
	 */
	Handler statusHandler = new L6StatusHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycar_status_activity_l6);
		// The car is picked by AppConfig.currentCarIndex, so that index must be valid in
		// CarManager's list before this activity starts.
		car = CarManager.getInstance().getCars().get(AppConfig.currentCarIndex);
		gridView = (MyGridView) findViewById(R.id.gridview);
		gridAdapter = new FunctionAdapter(this, car.getCarType(), car.getSn(), this.car);
		gridView.setAdapter(gridAdapter);
		
		carStateLayout = (LinearLayout) findViewById(R.id.carStateLayout);
		// The car state panel is shown only if a connection exists when the screen is created; it
		// is not re-evaluated here later.
		if(!bluetoothConnection.isConnected())
		{
			carStateLayout.setVisibility(View.GONE);
		}else
		{
			carStateLayout.setVisibility(View.VISIBLE);
		}
		lunitTextView = (TextView) findViewById(R.id.lunittv);
        speedMaxUnitTextView = (TextView) findViewById(R.id.speedMaxUnitTextView);
		digitFont =  Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-UltLtEx.otf");
		lunitTextView.setTypeface(digitFont);
		environmentalTextView = (TextView) findViewById(R.id.environmentalTextView);
		environmentalTextView.setTypeface(digitFont);
		
		speedMaxTextView = (TextView) findViewById(R.id.speedMaxTextView);
		speedMaxSeekBar = (SeekBar) findViewById(R.id.speedMaxSeekBar);
		speedMaxTextView.setTypeface(digitFont);
		environmentalTextView.setTypeface(digitFont);
		findViewById(R.id.slidingbootLinearLayout);
		findViewById(R.id.scvpedalLinearLayout);

		lightToggleButton = (ToggleButton) findViewById(R.id.lightToggleButton);
		lockToggleButton = (ToggleButton) findViewById(R.id.lockToggleButton);
		slidingbootToggleButton = (ToggleButton) findViewById(R.id.slidingbootToggleButton);
		speedSeekListener = new L6SeekBarListener(this);
		speedMaxSeekBar.setOnSeekBarChangeListener(speedSeekListener);
		toggleChangeListener = new L6ToggleCheckListener(this);
        lightToggleButton.setOnCheckedChangeListener(toggleChangeListener);
        lockToggleButton.setOnCheckedChangeListener(toggleChangeListener);
        slidingbootToggleButton.setOnCheckedChangeListener(toggleChangeListener);
		modifyPasswordLinearLayout = (LinearLayout) findViewById(R.id.modifyPasswordLinearLayout);
		firmwareUpgradeLinearLayout = (LinearLayout) findViewById(R.id.firmwareUpgradeLinearLayout);
		modifyPasswordLinearLayout.setOnClickListener(this);
		firmwareUpgradeLinearLayout.setOnClickListener(this);
		slowButton = (Button) findViewById(R.id.scv_sensitivity_slow_Button);
        normalButton = (Button) findViewById(R.id.scv_sensitivity_normal_Button);
        fastButton = (Button) findViewById(R.id.scv_sensitivity_fast_Button);
        pedalSensitivityLayout = (LinearLayout) findViewById(R.id.scvpedal_sensitivity_linearLayout);
        slowButton.setOnClickListener(this);
        normalButton.setOnClickListener(this);
        fastButton.setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new L6CloseClickListener(this));
        // Each addSubscriber call registers a session; statusSessionId and readSessionId pair
        // replies with the poll and the sliding boot read.
        statusSessionId = bluetoothConnection.addSubscriber();
        bluetoothConnection.addSubscriber();
        readSessionId = bluetoothConnection.addSubscriber();
        findViewById(R.id.speedMaxLinearLayout);
        findViewById(R.id.lockLinearLayout);
        findViewById(R.id.GPSLinearLayout);
        lightLinearLayout = (LinearLayout) findViewById(R.id.lightLinearLayout);
        modifyPasswordLayout = (LinearLayout) findViewById(R.id.modifyPasswordLayout);
        firmwareUpgradeLayout = (LinearLayout) findViewById(R.id.firmwareUpgradeLayout);
        // A car value of zero or less falls back to 25 before unit scaling.
        speedMax = car.getSpeedMax();
        if(speedMax<=0)speedMax = 25;
        commandId = AppConfig.ID_SPEED_MAX;
		carInfoFetcher = new UserDataPreferences(this, AppConfig.userName);
		carInfoFetcher.getVersion(car.getSn());
        firmwareUpgradeLayout.setVisibility(View.VISIBLE);
        modifyPasswordLayout.setVisibility(View.VISIBLE);
        // Picks the conversion factor and unit label; with no user data or metric, km/h scaling
        // (factor 1) stays in effect.
        if(userData!=null && userData.getMetric()!=null )
		{
			if(userData.getMetric() == DistanceUnit.KM)
			{
				speedFactor = 1;
				speedMaxUnitTextView.setText("km/h");
			}else if(userData.getMetric() == DistanceUnit.MILE)
			{
				speedFactor = 0.62;
				speedMaxUnitTextView.setText("mi/h");
			}
		}
        // Compound assignment on an int truncates: 25 * 0.62 = 15.5 gives a seek bar max of 15 in
        // mi/h.
        speedMax *= speedFactor;
        speedMaxSeekBar.setMax(speedMax);
        lightLinearLayout.setVisibility(View.GONE);
        // Polling starts only when connected at creation; if there is no link, the controls keep
        // their layout defaults.
        if(bluetoothConnection.isConnected())
        {
            new Thread(new L6StatusPollRunnable(this)).start();
        }

	}
	
	/**
	 * Only the first back press event (repeat count 0) clears the BLE subscribers and finishes;
	 * repeated key events go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			bluetoothConnection.clearSubscribers();
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Clears the active flag and the BLE subscribers so that later replies are no longer routed to
	 * this screen's sessions.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		isActive = false;
		bluetoothConnection.clearSubscribers();
	}


	/**
	 * Routes clicks from the two menu rows and the three pedal sensitivity buttons; the two rows
	 * need a live connection and car ownership.
	 */
	@Override
	public void onClick(View v) {
		if(v==modifyPasswordLinearLayout)
        {
            if(bluetoothConnection.isConnected())
            {
                // Ownership is the string "1"; calling equals on the literal yields false rather
                // than failing when getIsCarOwner returns null.
                if("1".equals(car.getIsCarOwner()))
                {
                    Intent motifyPwd = new Intent(MyCarStatusActivityWithL6.this,MotifyPasswordActivity.class);
                    startActivity(motifyPwd);
                }else
                {
                    Toast.makeText(this,  R.string.bluetooth_password_modify_not_carOwner, Toast.LENGTH_SHORT).show();
                }
            }else
            {
                Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
            }
        }else if(v==firmwareUpgradeLinearLayout)
        {
            if(bluetoothConnection.isConnected())
            {
                if("1".equals(car.getIsCarOwner()))
                {
                    // Resets the shared upgrade flag before the upgrade screen starts.
                    AppConfig.firmwareUpgradeFinished = false;
                    Intent upgradeIntent = new Intent(MyCarStatusActivityWithL6.this,SCVFirmwareUpgradeActivity.class);
                    startActivity(upgradeIntent);
                }else
                {
                    Toast.makeText(this,  R.string.mycar_status_firmwareUpgrade_not_carOwner, Toast.LENGTH_SHORT).show();
                }
            }else
            {
                Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
            }
        }
        else if(v == slowButton)
        {
            // Each sensitivity button sends its level, shows its background drawable, and paints
            // itself white and the other two red.
            pedalSensitivity = 0;
            sendPedalSensitivity(pedalSensitivity);
            pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
            slowButton.setTextColor(getResources().getColor(R.color.white));
            normalButton.setTextColor(getResources().getColor(R.color.red));
            fastButton.setTextColor(getResources().getColor(R.color.red));
		}else if(v== normalButton)
        {
            pedalSensitivity = 1;
            sendPedalSensitivity(pedalSensitivity);
            pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
            slowButton.setTextColor(getResources().getColor(R.color.red));
            normalButton.setTextColor(getResources().getColor(R.color.white));
            fastButton.setTextColor(getResources().getColor(R.color.red));
		}else if(v==fastButton)
        {
            pedalSensitivity = 2;
            sendPedalSensitivity(pedalSensitivity);
            pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
            slowButton.setTextColor(getResources().getColor(R.color.red));
            normalButton.setTextColor(getResources().getColor(R.color.red));
            fastButton.setTextColor(getResources().getColor(R.color.white));
        }

	}

	/**
	 * Puts the level's four intToBytes bytes in data[0..3], zeroes data[4..7], and sends without
	 * waiting for a reply.
	 */
	private void sendPedalSensitivity(int pedalSensitivity)
	{
		byte[] sensitivityBytes = AppConfig.intToBytes(pedalSensitivity);
		Packet packet = new Packet();
		packet.type = 0x08;
		packet.code = AppConfig.pedalSensitivityCommandId;
		packet.subtype = 0x05;
		packet.data[0] = sensitivityBytes[0];
		packet.data[1] = sensitivityBytes[1];
		packet.data[2] = sensitivityBytes[2];
		packet.data[3] = sensitivityBytes[3];
		packet.data[4] = 0;
		packet.data[5] = 0;
		packet.data[6] = 0;
		packet.data[7] = 0;
		packet.ack = ChannelType.DEFAULT;
		bluetoothConnection.send(packet);
	}

    /**
     * Only request code 11 with result data is handled; a missing bundle or a "Code" of 0 leaves
     * the function grid unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
    	super.onActivityResult(requestCode, resultCode, data);
    	if(requestCode != 11 || data == null)
    	{
    		return;
    	}
    	Bundle bundle = data.getExtras();
    	int code = 0;
    	if(bundle != null)
    	{
    		code = bundle.getInt("Code", 0);
    	}
    	// A non-zero code is passed to the adapter to enable that grid function.
    	if(code != 0)
    	{
    		gridAdapter.enableFunction(code);
    	}
    }

	// Sends a control command carrying a single value byte.
	static void sendToggleCommand(MyCarStatusActivityWithL6 activity, byte value)
	{
		// When not connected at this check, nothing is sent and no message is shown; the value
		// goes in data[4], after the fixed first byte.
		if(activity.bluetoothConnection.isConnected())
		{
			Packet packet = new Packet();
			packet.type = 0x08;
			packet.code = AppConfig.cmdSetting;
			packet.subtype = 0x05;
			packet.data[0] = -78;
			packet.data[1] = 0;
			packet.data[2] = 0;
			packet.data[3] = 0;
			packet.data[4] = value;
			packet.data[5] = 0;
			packet.data[6] = 0;
			packet.data[7] = 0;
			packet.ack = ChannelType.DEFAULT;
			if(activity.bluetoothConnection.isConnected())
			{
				activity.bluetoothConnection.send(packet);
			}else
			{
				Toast.makeText(activity, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
			}
		}
	}

	// Applies the status bytes read from the car to the controls.
	static void updateCarStatus(MyCarStatusActivityWithL6 activity, byte[] data)
	{
		// The status reply holds ints at byte offsets 60 (speed limit) and 80 (lock value), so
		// data must be at least long enough to cover offset 80.
		int rawSpeed = AppConfig.bytesToInt(60, data);
		// Converts to display units and rounds half up: raw 25 in miles gives 25 * 0.62 = 15.5,
		// which becomes 16.
		int speed = new BigDecimal(rawSpeed * activity.speedFactor).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
		activity.car.setCurrentSpeedMax((double) speed);
		int lockValue = AppConfig.bytesToInt(80, data);
		activity.car.setState(AppConfig.stateOf(lockValue));
		// Reads back the stored value; a negative limit matches neither branch, so the seek bar
		// and label keep their old values.
		int speedLimit = (int) activity.car.getCurrentSpeedMax();
		if(speedLimit >= 0 && speedLimit <= activity.speedMax)
		{
			activity.speedMaxSeekBar.setProgress(speedLimit);
			activity.speedMaxTextView.setText(String.valueOf(speedLimit));
		}else if(speedLimit > activity.speedMax)
		{
			activity.speedMaxSeekBar.setProgress(speedLimit);
			activity.speedMaxTextView.setText(String.valueOf(speedLimit));
		}
		// The lock toggle is checked only when AppConfig.stateOf mapped the value at offset 80 to
		// CarState.lock.
		if(activity.car.getState() == CarState.lock)
		{
			activity.lockToggleButton.setChecked(true);
		}else
		{
			activity.lockToggleButton.setChecked(false);
		}
		// Uses the value cached by readSlidingBootState rather than a field of this status reply.
		if(activity.slidingBootState == 1)
		{
			activity.slidingbootToggleButton.setChecked(true);
		}else
		{
			activity.slidingbootToggleButton.setChecked(false);
		}
		int light = activity.car.getLightState();
		if(light == 1)
		{
			activity.lightToggleButton.setChecked(true);
		}else
		{
			activity.lightToggleButton.setChecked(false);
		}
		// Repaints the pedal buttons from the current field with the same drawable and colour
		// scheme as onClick; values other than 0 to 2 leave them untouched.
		if(activity.pedalSensitivity == 0)
		{
			activity.pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
			activity.slowButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.normalButton.setTextColor(activity.getResources().getColor(R.color.red));
			activity.fastButton.setTextColor(activity.getResources().getColor(R.color.red));
		}else if(activity.pedalSensitivity == 1)
		{
			activity.pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
			activity.slowButton.setTextColor(activity.getResources().getColor(R.color.red));
			activity.normalButton.setTextColor(activity.getResources().getColor(R.color.white));
			activity.fastButton.setTextColor(activity.getResources().getColor(R.color.red));
		}else if(activity.pedalSensitivity == 2)
		{
			activity.pedalSensitivityLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
			activity.slowButton.setTextColor(activity.getResources().getColor(R.color.red));
			activity.normalButton.setTextColor(activity.getResources().getColor(R.color.red));
			activity.fastButton.setTextColor(activity.getResources().getColor(R.color.white));
		}
		// Set last, after every control reflects this reply.
		activity.dataReady = true;
	}

	// Queries the sliding boot state and stores it when the car answers.
	static void readSlidingBootState(MyCarStatusActivityWithL6 activity)
	{
		Packet packet = new Packet();
		packet.type = 0x08;
		packet.code = AppConfig.SETTING_SLIDING_BOOT;
		packet.subtype = 0x05;
		packet.data[0] = 0;
		packet.data[1] = 0;
		packet.data[2] = 0;
		packet.data[3] = 0;
		packet.data[4] = 0;
		packet.data[5] = 0;
		packet.data[6] = 0;
		packet.data[7] = 0;
		packet.ack = ChannelType.ALTERNATE;
		// Waits for a reply on readSessionId with timeout argument 1000; on a null reply
		// slidingBootState keeps its previous value.
		Packet response = activity.bluetoothConnection.sendAndReceive(activity.readSessionId, packet, 1000);
		if(response != null)
		{
			activity.slidingBootState = AppConfig.bytesToInt(0, response.data);
		}
	}

	/**
	 * Shows total mileage times 0.07 with up to two decimals, e.g. 123 gives 8.61.
	 */
	static void updateEnvironmental(MyCarStatusActivityWithL6 activity)
	{
		activity.environmentalTextView.setText(activity.dec2.format(activity.car.getTotalMileage() * 0.07));
	}

	// Requests the car status; gives up after three failed attempts.
	static void pollStatus(MyCarStatusActivityWithL6 activity)
	{
		Packet packet = new Packet();
		packet.type = 0x08;
		packet.code = AppConfig.statusCommandId;
		packet.subtype = 0x05;
		packet.ack = ChannelType.ALTERNATE;
		packet.data[0] = -1;
		packet.data[1] = -1;
		packet.data[2] = -1;
		packet.data[3] = -1;
		packet.data[4] = -1;
		packet.data[5] = -1;
		packet.data[6] = -1;
		packet.data[7] = -1;
		// With no connection the call is a no-op: retryCount and pollDone stay unchanged.
		if(activity.bluetoothConnection.isConnected())
		{
			Packet response = activity.bluetoothConnection.sendAndReceive(activity.statusSessionId, packet, 1000);
			// Three replies that come back null raise retryCount from 0 to 3; the next call then
			// posts message 3 even if a reply arrives.
			if(response != null && activity.retryCount < 3)
			{
				activity.pollDone = true;
				activity.statusHandler.obtainMessage(2, response).sendToTarget();
			}else if(activity.retryCount < 3)
			{
				activity.retryCount++;
			}else
			{
				activity.pollDone = true;
				activity.statusHandler.sendEmptyMessage(3);
			}
		}
	}

	/**
	 * Sends the max speed command only while connected, otherwise shows the connection lost
	 * message; the caller supplies speed in whatever units the car expects.
	 */
	static void sendMaxSpeed(MyCarStatusActivityWithL6 activity, int speed)
	{
		byte[] enableBytes = AppConfig.intToBytes(1);
		byte[] speedBytes = AppConfig.intToBytes(speed);
		Packet packet = new Packet();
		packet.type = 0x08;
		packet.code = activity.commandId;
		packet.subtype = 0x05;
		// The first four bytes carry intToBytes(1) and the next four the speed. commandId is
		// copied from AppConfig.ID_SPEED_MAX in onCreate.
		packet.data[0] = enableBytes[0];
		packet.data[1] = enableBytes[1];
		packet.data[2] = enableBytes[2];
		packet.data[3] = enableBytes[3];
		packet.data[4] = speedBytes[0];
		packet.data[5] = speedBytes[1];
		packet.data[6] = speedBytes[2];
		packet.data[7] = speedBytes[3];
		packet.ack = ChannelType.DEFAULT;
		if(activity.bluetoothConnection.isConnected())
		{
			activity.bluetoothConnection.send(packet);
		}else
		{
			Toast.makeText(activity, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Generic setter: the value's four intToBytes bytes go in data[0..3] under the given code,
	 * with the rest zero; it sends only while connected and otherwise shows the connection lost
	 * message.
	 */
	static void sendCommand(MyCarStatusActivityWithL6 activity, int code, int value)
	{
		byte[] valueBytes = AppConfig.intToBytes(value);
		Packet packet = new Packet();
		packet.type = 0x08;
		packet.code = code;
		packet.subtype = 0x05;
		packet.data[0] = valueBytes[0];
		packet.data[1] = valueBytes[1];
		packet.data[2] = valueBytes[2];
		packet.data[3] = valueBytes[3];
		packet.data[4] = 0;
		packet.data[5] = 0;
		packet.data[6] = 0;
		packet.data[7] = 0;
		packet.ack = ChannelType.DEFAULT;
		if(activity.bluetoothConnection.isConnected())
		{
			activity.bluetoothConnection.send(packet);
		}else
		{
			Toast.makeText(activity, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
		}
	}

}
