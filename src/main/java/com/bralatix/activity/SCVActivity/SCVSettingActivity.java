/*
 * Settings screen for a vehicle linked over Bluetooth LE: it reads the vehicle's state into seek
 * bars, toggles and mode buttons, and sends mode, lock and setting packets back. onCreate hides
 * every optional section, registers request ids with BleManager and, when connected, starts
 * InitialReadTask, which queries the version and then starts ReceiveDataTask to poll every 2
 * seconds. Replies reach handler as messages, and updateFastData and updateSlowData decode raw
 * payloads at fixed byte offsets into carData and the widgets. Sections are revealed per product
 * by applyVisibilityFlags, from cached preferences and from a server request.
 */
package com.bralatix.activity.SCVActivity;

import com.loopj.android.http.RequestParams;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bralatix.MyCars.CarData;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.javaBean.UserData;
import com.bralatix.ui.dialog.ConfirmDialog;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.CarState;
import com.bralatix.util.ChannelType;
import com.bralatix.util.DistanceUnit;
import com.bralatix.util.HttpClient;
import com.bralatix.util.MyApplication;
import com.bralatix.util.RidingMode;
import com.rocomo.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class SCVSettingActivity extends Activity implements View.OnClickListener {
    private static final String TAG = SCVSettingActivity.class.getSimpleName();
    RelativeLayout progressLayout;
    /**
     * Preferences store named "brand" that caches feature flag strings by product id; read in
     * updateSlowData.
     */
    AppPreferences brandStorage;

    private ImageButton backButton;
    private LinearLayout lockLayout;
    private LinearLayout lightLayout;
    private LinearLayout remoteControlLayout;
    private LinearLayout checkLayout;
    private LinearLayout firmwareLayout;
    private LinearLayout aboutLayout;
    private LinearLayout standbyLayout;
    private LinearLayout pedalLayout;
    private LinearLayout modeLayout;

    private Typeface customTypeface;
    private SettingSeekBarListener seekBarListener;
    private SettingCheckedChangeListener switchListener;

    /**
     * Shared vehicle model from MyApplication; updated here with mode, state, mileage, battery,
     * ids and firmware version, and read by RemoteControlDialogListener and by the lock and
     * firmware clicks.
     */
    CarData carData;
    /**
     * Subscriber id that tags ReceiveDataTask's status polls; set in onCreate.
     */
    int speedRequestId;
    BleManager bleManager;
    /**
     * Subscriber id that tags InitialReadTask's version query; set in onCreate.
     */
    int versionRequestId;
    /**
     * Receives messages 1 and 2 carrying reply packets, 3 after a failed version query and 4 from
     * onCreate when not connected.
     */
    Handler handler;
    /**
     * headerBytes holds the first 8 bytes of slowData; slowData and fastData are the latest raw
     * payloads and are passed to AboutSCVActivity as extras, so they stay null until a payload
     * arrives.
     */
    byte[] headerBytes;
    byte[] slowData;
    byte[] fastData;

    // standby
    TextView standbyText;
    SeekBar standbySeekBar;
    // pedal
    TextView pedalText;
    SeekBar pedalSeekBar;
    // light
    ToggleButton lightToggle;
    // lock
    ToggleButton lockToggle;
    // remote control
    ToggleButton remoteControlToggle;
    /**
     * Shown when the remote-control toggle is switched on; its answer is handled by
     * RemoteControlDialogListener.
     */
    ConfirmDialog remoteControlDialog;
    // mode
    LinearLayout modeButtonsLayout;
    Button rookieButton;
    Button generalButton;
    Button balanceButton;
    // speed
    TextView speedMaxText;
    private TextView speedUnitText;
    SeekBar speedMaxSeekBar;

    private LinearLayout checkLinearLayout;

    private UserData userData = AppConfig.userData;
    /**
     * Multiplier from km to the user's unit: 1.0 for km, 0.62 for miles; applied to maxSpeed and
     * to speeds read in updateSlowData.
     */
    double metricFactor = 1.0;
    /**
     * Top of the speed seek bar in km/h, converted once in onCreate to the user's unit.
     */
    int maxSpeed = 12;
    /**
     * Raw speed units per displayed unit: a raw 12000 reads as 12.
     */
    double speedScale = 1000.0;

    /**
     * Cleared in onDestroy; ReceiveDataTask stops polling once it sees false.
     */
    boolean running;
    /**
     * Set once updateSlowData has filled the widgets.
     */
    boolean dataLoaded = false;

    private DecimalFormat speedFormat = new DecimalFormat("#.#");
    private DecimalFormat voltageFormat = new DecimalFormat("#.##");

    /**
     * Runs before onCreate, so handler and bleManager exist before any background task starts.
     */
    public SCVSettingActivity() {
        carData = MyApplication.getInstance().getCarData();
        running = true;
        bleManager = BleManager.getInstance();
        handler = new SettingMessageHandler(this);

    }

    /**
     * Optional sections start hidden behind the progress overlay; updateSlowData later reveals
     * sections and hides the overlay when flags are cached for the product.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scv_setting);

        brandStorage = new AppPreferences(SCVSettingActivity.this, "brand");

        progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);

        progressLayout.setBackgroundColor(getResources().getColor(R.color.light_white));
        progressLayout.setVisibility(View.VISIBLE);

        lockLayout = (LinearLayout) findViewById(R.id.lockLinearLayout);
        lightLayout = (LinearLayout) findViewById(R.id.lightLinearLayout);
        remoteControlLayout = (LinearLayout) findViewById(R.id.llayout_remote_control);
        standbyLayout = (LinearLayout) findViewById(R.id.llayout_standby);
        pedalLayout = (LinearLayout) findViewById(R.id.llayout_pedal);
        modeLayout = (LinearLayout) findViewById(R.id.llayout_mode);
        checkLayout = (LinearLayout) findViewById(R.id.checkLayout);

        lockLayout.setVisibility(View.GONE);
        lightLayout.setVisibility(View.GONE);
        remoteControlLayout.setVisibility(View.GONE);
        standbyLayout.setVisibility(View.GONE);
        pedalLayout.setVisibility(View.GONE);
        modeLayout.setVisibility(View.GONE);
        checkLayout.setVisibility(View.GONE);

        speedUnitText = (TextView) findViewById(R.id.speedMaxUnitTextView);
        customTypeface = Typeface.createFromAsset(getAssets(), "fonts/HelveticaNeueLTPro-UltLtEx.otf");
        // setup speed max
        speedMaxText = (TextView) findViewById(R.id.speedMaxTextView);
        speedMaxSeekBar = (SeekBar) findViewById(R.id.speedMaxSeekBar);

        speedMaxText.setTypeface(customTypeface);
        // stand by time
        standbyText = (TextView) findViewById(R.id.textview_standby);
        standbySeekBar = (SeekBar) findViewById(R.id.seekbar_standby);
        standbyText.setTypeface(customTypeface);
        // pedal
        pedalText = (TextView) findViewById(R.id.textview_pedal);
        pedalSeekBar = (SeekBar) findViewById(R.id.seekbar_pedal);
        pedalText.setTypeface(customTypeface);
        // light
        lightToggle = (ToggleButton) findViewById(R.id.lightToggleButton);
        // lock
        lockToggle = (ToggleButton) findViewById(R.id.lockToggleButton);
        remoteControlToggle = (ToggleButton) findViewById(R.id.toggleButton_remote_control);
        // add listeners
        seekBarListener = new SettingSeekBarListener(this);
        speedMaxSeekBar.setOnSeekBarChangeListener(seekBarListener);
        standbySeekBar.setOnSeekBarChangeListener(seekBarListener);
        pedalSeekBar.setOnSeekBarChangeListener(seekBarListener);
        switchListener = new SettingCheckedChangeListener(this);
        lightToggle.setOnCheckedChangeListener(switchListener);
        lockToggle.setOnCheckedChangeListener(switchListener);
        lockToggle.setOnClickListener(this);
        remoteControlToggle.setOnCheckedChangeListener(switchListener);
        remoteControlToggle.setOnClickListener(this);
        // mode buttons
        rookieButton = (Button)findViewById(R.id.button_mode_rookie);
        generalButton = (Button)findViewById(R.id.button_mode_general);
        balanceButton = (Button)findViewById(R.id.button_mode_balance);
        modeButtonsLayout = (LinearLayout)findViewById(R.id.linearLayout_mode);

        rookieButton.setOnClickListener(this);
        generalButton.setOnClickListener(this);
        balanceButton.setOnClickListener(this);

        checkLinearLayout=(LinearLayout)findViewById(R.id.checkLinearLayout);
        checkLinearLayout.setOnClickListener(this);

        aboutLayout=(LinearLayout)findViewById(R.id.aboutSCVLinearLayout);
        aboutLayout.setOnClickListener(this);

        firmwareLayout =(LinearLayout)findViewById(R.id.firmwareUpgradeLinearLayout);

        firmwareLayout.setOnClickListener(this);

        backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(new SettingBackListener(this));

        // Registers three subscribers; only the first two ids are kept, to tag the polling and
        // version requests.
        speedRequestId = bleManager.addSubscriber();
        versionRequestId = bleManager.addSubscriber();
        bleManager.addSubscriber();

        // 公里/英里
        if ((userData != null) && (userData.getMetric() != null)) {
            // Only km and mile change anything here; any other unit keeps factor 1.0 and the
            // layout's unit text.
            if (userData.getMetric() == DistanceUnit.KM) {
                metricFactor = 1.0;
                speedUnitText.setText("km/h");
            } else if (userData.getMetric() == DistanceUnit.MILE) {
                metricFactor = 0.62;
                speedUnitText.setText("mi/h");
            }
        }
        // max speed
        maxSpeed = (int) (maxSpeed * metricFactor);
        // The cast truncates: for miles 12 × 0.62 = 7.44 gives a bar maximum of 7.
        speedMaxSeekBar.setMax(maxSpeed);

        remoteControlDialog = new ConfirmDialog(this);
        remoteControlDialog.listener =  new RemoteControlDialogListener(this);

        // When connected the version read starts on its own thread; otherwise the handler gets
        // message 4.
        if (bleManager.isConnected()) {
            if (bleManager.isConnected()) {
                new Thread(new InitialReadTask(this)).start();
            }
        } else {
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * A first back press clears BleManager subscribers before finishing, as SettingBackListener
     * does; held-down repeats and other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            bleManager.clearSubscribers();
            finish();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Clearing running ends ReceiveDataTask after its current round.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
    }

    /**
     * Reveals optional sections from a "|"-separated list of ids 1 to 7, so "1|5|7" shows lock,
     * light and remote control. Unknown tokens are ignored, empty tokens between delimiters are
     * skipped by StringTokenizer, and nothing is hidden again, so repeated calls only add
     * sections.
     */
    void applyVisibilityFlags(String flags)
    {
        StringTokenizer tokenizer = new StringTokenizer(flags, "|");

        while (tokenizer.hasMoreTokens()) {
            switch (tokenizer.nextToken()) {
                case "1":
                    lockLayout.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    pedalLayout.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    modeLayout.setVisibility(View.VISIBLE);
                    break;
                case "4":
                    standbyLayout.setVisibility(View.VISIBLE);
                    break;
                case "5":
                    lightLayout.setVisibility(View.VISIBLE);
                    break;
                case "6":
                    checkLayout.setVisibility(View.VISIBLE);
                    break;
                case "7":
                    remoteControlLayout.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Builds a settings packet with a fixed first byte and the mode in byte 4; the callers here
     * pass 6, 7 and 15 for the three riding modes and 3 for locking. Nothing is sent when
     * disconnected.
     */
    void sendMode(byte mode) {
        if (bleManager.isConnected()) {
            Packet packet = new Packet();
            packet.type = 8;
            packet.code = AppConfig.cmdSetting;
            packet.subtype = 5;
            packet.data[0] = (byte) -78;
            packet.data[1] = (byte) 0;
            packet.data[2] = (byte) 0;
            packet.data[3] = (byte) 0;
            packet.data[4] = mode;
            packet.data[5] = (byte) 0;
            packet.data[6] = (byte) 0;
            packet.data[7] = (byte) 0;
            packet.ack = ChannelType.ALTERNATE;

            // This toast only appears if the link drops between the two checks.
            if (bleManager.isConnected()) {
                bleManager.send(packet);
            } else {
                Toast.makeText(this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dispatches by comparing the clicked view with the stored widgets; mode buttons send their
     * mode and mark the choice in white and the others in red, the same marking updateFastData
     * applies when the vehicle reports a mode.
     */
    @Override
    public void onClick(View clickedView) {
        if (clickedView == rookieButton) {
            sendMode((byte) 6);
            modeButtonsLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
            rookieButton.setTextColor(getResources().getColor(R.color.white));
            generalButton.setTextColor(getResources().getColor(R.color.red));
            balanceButton.setTextColor(getResources().getColor(R.color.red));
        } else if (clickedView == generalButton) {
            sendMode((byte) 7);
            modeButtonsLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
            rookieButton.setTextColor(getResources().getColor(R.color.red));
            generalButton.setTextColor(getResources().getColor(R.color.white));
            balanceButton.setTextColor(getResources().getColor(R.color.red));
        } else if (clickedView == balanceButton) {
            sendMode((byte) 15);
            modeButtonsLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
            rookieButton.setTextColor(getResources().getColor(R.color.red));
            generalButton.setTextColor(getResources().getColor(R.color.red));
            balanceButton.setTextColor(getResources().getColor(R.color.white));
        } else if (clickedView == checkLinearLayout) {
            Intent intent = new Intent(SCVSettingActivity.this, CheckSCVActivity.class);
            startActivity(intent);
        } else if(clickedView == aboutLayout){
            Intent intent = new Intent(SCVSettingActivity.this, AboutSCVActivity.class);
            intent.putExtra("fastData", fastData);
            intent.putExtra("slowData", slowData);
            startActivity(intent);
        } else if(clickedView == remoteControlToggle){
            Boolean isOn = remoteControlToggle.isChecked();
            // Switching the toggle on opens the dialog once; switching it off does nothing in this
            // method.
            if((remoteControlDialog == null) ||  remoteControlDialog.isShowing()) {
                return;
            }
            if(isOn) {
                remoteControlDialog.show();
                remoteControlDialog.setTitle(R.string.scv_setting_remote_control_description);
            }
        } else if(clickedView == lockToggle){
        	// Unchecking also lands here and shows the not-idle message; the lock command goes out
        	// only when turning the lock on while carData reports idle.
        	if((!lockToggle.isChecked()) || (carData.getState() != CarState.idle)) {
        		lockToggle.setChecked(false);
        		Toast.makeText(SCVSettingActivity.this, R.string.scv_setting_not_idle, Toast.LENGTH_SHORT).show();
                return;
            }
        	sendMode((byte) 3);
    	} else if(clickedView == firmwareLayout){
            // The firmware screen needs a live link and a firmware version, which updateSlowData
            // only sets from payloads of at least 124 bytes.
            if (bleManager.isConnected()) {
                if (carData.getFirmwareVersion() == null) {
                    Toast.makeText(SCVSettingActivity.this, R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(SCVSettingActivity.this, SCVFirmwareUpgradeActivity.class);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(SCVSettingActivity.this, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
            }
        }

    }

    // sends two int values (key, value) as an 8-byte payload
    void sendSetting(int key, int value) {
        // Key fills bytes 0 to 3 and value bytes 4 to 7 in AppConfig.intToBytes order, as in
        // sendSetting(8, 1) from RemoteControlDialogListener; unlike sendMode there is no
        // connection check here.
        byte[] keyBytes = AppConfig.intToBytes(key);
        byte[] valueBytes = AppConfig.intToBytes(value);
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.CMD_SET_SPEED_LIMIT;
        packet.subtype = 5;
        packet.data[0] = keyBytes[0];
        packet.data[1] = keyBytes[1];
        packet.data[2] = keyBytes[2];
        packet.data[3] = keyBytes[3];
        packet.data[4] = valueBytes[0];
        packet.data[5] = valueBytes[1];
        packet.data[6] = valueBytes[2];
        packet.data[7] = valueBytes[3];
        packet.ack = ChannelType.ALTERNATE;
        bleManager.send(packet);
    }

    /**
     * Decodes the fast payload by byte offset: the word at 60 yields both riding mode and state,
     * 44 the mileage and 24 the voltage. The lock toggle and mode buttons follow the vehicle;
     * mileage is read unsigned and divided by 1000, so raw 12345 becomes 12.345.
     */
    void updateFastData(byte[] data) {
        fastData = data;
        RidingMode mode = AppConfig.parseRidingMode(AppConfig.bytesToInt(60, data));
        CarState state = AppConfig.stateOf(AppConfig.bytesToInt(60, data));
        carData.setRidingMode(mode);
        carData.setState(state);
        if (state == CarState.lock) {
            lockToggle.setChecked(true);
        } else {
            lockToggle.setChecked(false);
        }
        if (mode == RidingMode.rookie) {
            modeButtonsLayout.setBackgroundResource(R.drawable.pedal_sensitivity_soft);
            rookieButton.setTextColor(getResources().getColor(R.color.white));
            generalButton.setTextColor(getResources().getColor(R.color.red));
            balanceButton.setTextColor(getResources().getColor(R.color.red));
        } else if (mode == RidingMode.general) {
            modeButtonsLayout.setBackgroundResource(R.drawable.pedal_sensitivity_mid);
            rookieButton.setTextColor(getResources().getColor(R.color.red));
            generalButton.setTextColor(getResources().getColor(R.color.white));
            balanceButton.setTextColor(getResources().getColor(R.color.red));
        } else if (mode == RidingMode.balance) {
            modeButtonsLayout.setBackgroundResource(R.drawable.pedal_sensitivity_hard);
            rookieButton.setTextColor(getResources().getColor(R.color.red));
            generalButton.setTextColor(getResources().getColor(R.color.red));
            balanceButton.setTextColor(getResources().getColor(R.color.white));
        }
        carData.setTotalMileage((AppConfig.bytesToInt(44, data) & 0xFFFFFFFFL) / 1000.0);
        // battery level from voltage: 0 % up to 35, 20 % at 37, 100 % from 39.5
        float voltage = (float) (AppConfig.bytesToInt(24, data) / 100.0);
        // Worked example: raw 3600 gives 36.0 V and (36 − 35) / 2 × 20 = 10 %; raw 3800 gives 38.0
        // V and 1 / 2.5 × 80 + 20 = 52 %; halves round up.
        if (voltage <= 35.0F) {
            carData.setBatteryLevel(0);
        } else if (voltage > 35.0F && voltage <= 37.0F) {
            carData.setBatteryLevel(new BigDecimal((voltage - 35.0F) / 2.0 * 20.0).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
        } else if (voltage > 37.0F && voltage <= 39.5) {
            carData.setBatteryLevel(new BigDecimal((voltage - 37.0F) / 2.5 * 80.0 + 20.0).setScale(0, BigDecimal.ROUND_HALF_UP).intValue());
        } else {
            carData.setBatteryLevel(100);
        }
    }

    /**
     * Decodes the slow payload: the first 8 bytes go to parseSerialNumber, the word at 120 gives
     * product id, model and firmware version when the payload reaches 124 bytes, and the words at
     * 60, 80, 52, 56 and 72 set the max speed, light, standby, remote-control and pedal widgets.
     */
    void updateSlowData(byte[] data) {
        slowData = data;
        headerBytes = new byte[8];
        System.arraycopy(data, 0, headerBytes, 0, 8);
        AppConfig.parseSerialNumber(headerBytes);
        // For a word 0x01020003 at 120 this yields product id 1, model 2 and firmware "1.2.3"; the
        // shift is signed, so a high byte of 0x80 or more gives a negative id.
        if (data.length >= 124) {
            int productId = AppConfig.bytesToInt(120, data) >> 24;
            carData.setProductId(String.valueOf(productId));
            // cached feature flags for this product
            String flags = brandStorage.getPreference(String.valueOf(productId));
            // Cached flags reveal sections at once and hide the overlay; the server request below
            // runs regardless and its reply goes to FeatureResponseHandler along with the product
            // id.
            if (flags != null && !flags.equals("")) {
                applyVisibilityFlags(flags);
                progressLayout.setVisibility(View.GONE);
            }
            RequestParams params = new RequestParams();
            JSONObject object = new JSONObject();
            try {
                object.put("productId", String.valueOf(productId));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("data", object.toString());
            try {
                HttpClient.post(ApiUrls.PRODUCT_SETTINGS, params, new FeatureResponseHandler(this, productId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (data.length >= 124) {
            int productModel = AppConfig.bytesToInt(120, data) >> 16 & 0xf;
            carData.setCarType(String.valueOf(productModel));
        }
        if (data.length >= 124) {
            int version = AppConfig.bytesToInt(120, data);
            carData.setFirmwareVersion(String.format("%d.%d.%d", Integer.valueOf(version >> 24), Integer.valueOf(version >> 16 & 0xff),
                    Integer.valueOf(version & 0xffff)));
        }
        // speed max
        int rawSpeed = AppConfig.bytesToInt(60, data);
        // Raw 12000 gives 12 in km, or 12 × 0.62 = 7.44 rounded to 7 in miles.
        int speed = new BigDecimal(rawSpeed / speedScale * metricFactor).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // Both branches do the same; a speed above maxSpeed keeps its real text while SeekBar
        // clamps the thumb to its maximum, and a negative speed leaves both unchanged.
        if (speed >= 0 && speed <= maxSpeed) {
            speedMaxSeekBar.setProgress(speed);
            speedMaxText.setText(String.valueOf(speed));
        } else if (speed > maxSpeed) {
            speedMaxSeekBar.setProgress(speed);
            speedMaxText.setText(String.valueOf(speed));
        }
        // light
        int light = AppConfig.bytesToInt(80, data);
        // Only exactly 1 counts as on, here and for remote control below.
        if (light == 1) {
            lightToggle.setChecked(true);
        } else {
            lightToggle.setChecked(false);
        }
        // standby
        int standby = AppConfig.bytesToInt(52, data);
        // The bar is offset by one: standby 1 to 60 maps to progress 0 to 59, so 0 or less shows 1
        // and anything above 60 shows 60.
        if (standby > 0 && standby <= 60) {
            standbySeekBar.setProgress(standby - 1);
            standbyText.setText(String.valueOf(standby));
        } else if (standby > 60) {
            standbySeekBar.setProgress(59);
            standbyText.setText("60");
        } else {
            standbySeekBar.setProgress(0);
            standbyText.setText("1");
        }
        // remote control
        int remoteControl = AppConfig.bytesToInt(56, data);
        if (remoteControl == 1) {
            remoteControlToggle.setChecked(true);
        } else {
            remoteControlToggle.setChecked(false);
        }
        // pedal
        int pedal = AppConfig.bytesToInt(72, data);
        // Same offset for pedal: 1 to 100 on progress 0 to 99, clamped at both ends.
        if (pedal > 0 && pedal <= 100) {
            pedalSeekBar.setProgress(pedal - 1);
            pedalText.setText(String.valueOf(pedal));
        } else if (pedal > 100) {
            pedalSeekBar.setProgress(99);
            pedalText.setText("100");
        } else {
            pedalSeekBar.setProgress(0);
            pedalText.setText("1");
        }
        dataLoaded = true;
    }

    /**
     * Called by InitialReadTask on its background thread after the version query; polling starts
     * only if the link is still up.
     */
    void startPolling() {
        if (bleManager.isConnected()) {
            new Thread(new ReceiveDataTask(this)).start();
        }
    }

}
