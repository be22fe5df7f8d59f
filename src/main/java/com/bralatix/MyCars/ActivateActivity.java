/*
 * Activates a car: the screen shows its serial and current location and, for guests
 * (AppConfig.isGuest), also collects area code, phone, verification code and password. onCreate
 * reads carData, the sn bytes and isServer from the launching intent, then starts location updates
 * through Baidu's LocationClient or the Google map, as AppConfig.useBaiduMap selects. Confirm
 * posts activateRequest to ApiUrls.ACTIVATE_CAR at once when isServer is set or the BLE link is
 * up, and otherwise calls connectDevice first. The static helpers act on a passed activity:
 * checkConnection tears down a failed link, sendActivateCommand sends the activation packet and
 * reports through handler messages 7 and 8.
 */
package com.bralatix.MyCars;

import android.view.ViewGroup;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.bralatix.MyCars.GoogleMap.GeoCoordinateHelper;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.javaBean.Activate.ActivateCarRequest;
import com.bralatix.javaBean.Activate.ActivateCarResponse;
import com.bralatix.javaBean.SnRequest;
import com.bralatix.login.selectCountry.SelectCountryActivity;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity2;
import com.bralatix.util.ClickGuard;
import com.bralatix.util.CommonUtils;
import com.bralatix.util.PasswordEncoder;
import com.bralatix.util.PayProgressDialog;
import com.rocomo.R;

public class ActivateActivity extends BaseActivity2 implements View.OnClickListener {
    /**
     * 提示对话框内容
     */
    String dialogMessage;
    /**
     * Shared tip dialog, built once in onCreate and filled with dialogMessage by showTipDialog.
     */
    PayProgressDialog dialog;
    int dialogWidth;
    /**
     * Baidu location client: created and configured in onCreate and stopped in onDestroy, but
     * started only when AppConfig.useBaiduMap is true.
     */
    public LocationClient locationClient;
    /**
     * 密码是否可见
     */
    private boolean passwordVisible = false;

    /**
     * 地图
     */
    GoogleMap googleMap;
    /**
     * sn
     */
    private TextView snTextView;

    /**
     * 地址
     */
    TextView locationTextView;
    /**
     * 确定按钮
     */

    private Button confirmButton;
    /**
     * 返回按钮
     */
    private ImageButton backButton;
    /**
     * 地区编码
     */
    private TextView areaCodeTextView;
    /**
     * 手机号码
     */
    EditText phoneEditText;
    /**
     * 验证码
     */
    EditText verificationEditText;
    /**
     * 验证按钮
     */
    TextView verificationButton;
    /**
     * 密码
     */
    private EditText passwordEditText;
    /**
     * 密码可见按钮
     */
    private ImageButton passwordImageButton;
    private CarData carData;
    /**
     * BLE device to activate, read from AppConfig.connectedDevice in onCreate and written back
     * there by connectDevice.
     */
    private BluetoothDevice device;
    /**
     * 进入游客模式布局
     */
    LinearLayout visitorLayout;
    /**
     * Raw serial bytes from the "sn" extra; sendActivateCommand copies the first 8 of them into
     * the packet, so the array needs at least 8 bytes.
     */
    byte[] sn;
    /**
     * Shared BleManager from getInstance(); its connected state decides whether confirm connects
     * before sending the request.
     */
    BleManager connection;
    RelativeLayout progressLayout;
    private SnRequest snRequest;
    ActivateCarRequest activateRequest;
    /**
     * Set true by connectDevice when a connection attempt starts.
     */
    Boolean connecting = false;
    /**
     * Options applied in onCreate: high-accuracy mode and Baidu's bd09ll latitude/longitude
     * coordinate type.
     */
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private String coordType = "bd09ll";
    private ActivateLocationListener locationListener;
    /**
     * Becomes true only through setReady.
     */
    boolean ready = false;
    /**
     * Shared request queue; onDestroy cancels its requests.
     */
    private RequestManager requestQueue = RequestManager.getInstance();
    /**
     * From the "isServer" extra, default false; when true, confirm sends the server request
     * without any BLE connection.
     */
    boolean isServer = false;
    int retryLimit = 10;
    /**
     * 国家区号
     */
    private String countryCode = "86";
    Geocoder geocoder = null;
    /**
     * Receives messages 7 and 8 from sendActivateCommand; ActivateHandler is given this activity.
     */
    Handler handler = new ActivateHandler(this);

    public ActivateActivity() {
        // A GeoCoordinateHelper bound to this activity is created before onCreate runs.
        new GeoCoordinateHelper(this);
        int[] errorMessages = {R.string.smssdk_error_desc_511, R.string.smssdk_error_desc_512, R.string.smssdk_error_desc_513, R.string.smssdk_error_desc_514, R.string.smssdk_error_desc_515, R.string.smssdk_error_desc_516, R.string.smssdk_error_desc_517, R.string.smssdk_error_desc_518, R.string.smssdk_error_desc_519, R.string.smssdk_error_desc_520, R.string.smssdk_error_desc_521, R.string.smssdk_error_desc_522, R.string.smssdk_error_desc_524, R.string.smssdk_error_desc_525};
    }

    /**
     * Marks the activity ready and always returns true.
     */
    static boolean setReady(ActivateActivity activity) {
        activity.ready = true;
        return true;
    }

    /**
     * 显示提示对话框
     */
    static void showTipDialog(ActivateActivity activity) {
        // dialogMessage is read at call time, so it must be set before the call; each call gives
        // the confirm button a new TipDialogConfirmListener in place of the old one.
        activity.dialog.show();
        activity.dialog.messageTextView.setText(activity.dialogMessage);
        // The width is the full display width measured in onCreate.
        activity.dialog.getWindow().setLayout(activity.dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.dialog.confirmButton.setOnClickListener(new TipDialogConfirmListener(activity));
    }

    /**
     * 检查蓝牙服务与连接状态，失败时断开连接并提示
     */
    static void checkConnection(ActivateActivity activity) {
        // Checks run in this order and only the first failure acts: failed discovery or a lost
        // connection closes the link and shows a toast, while an unavailable service also finishes
        // the activity. If all three pass, nothing happens.
        if (!activity.connection.isDiscoverySucceeded()) {
            activity.connection.disconnect();
            activity.connection.close();
            Toast.makeText(activity, R.string.bluetooth_receive_service_fail, Toast.LENGTH_LONG).show();
        } else if (!activity.connection.isServiceAvailable()) {
            activity.connection.disconnect();
            activity.connection.close();
            Toast.makeText(activity, R.string.bluetooth_receive_service_error, Toast.LENGTH_LONG).show();
            activity.finish();
        } else if (!activity.connection.isConnected()) {
            activity.connection.disconnect();
            activity.connection.close();
            Toast.makeText(activity, R.string.bluetooth_connect_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 向车辆发送激活指令，无应答时最多重试5次
     */
    static void sendActivateCommand(ActivateActivity activity) {
        // replied stays true when any reply arrives, even one that is not an acceptance, so
        // message 7 is sent only when every attempt timed out.
        boolean replied = true;
        CommonUtils.showLoadingDialog(activity);
        Packet packet = new Packet();
        // Builds a type 8, subtype 5 packet with AppConfig.activateCommand as its code and the
        // serial bytes as its data.
        packet.code = AppConfig.activateCommand;
        packet.subtype = 5;
        packet.type = 8;
        for (int i = 0; i < 8; i++) {
            packet.data[i] = activity.sn[i];
        }
        // One subscriber channel is taken and reused for every attempt.
        int channel = activity.connection.addSubscriber();
        int retry = 0;
        // At most five sendAndReceive calls, each with timeout argument 1000; a null reply counts
        // as one failed attempt, e.g. five nulls bring retry to 5 and leave the loop with replied
        // false.
        while (true) {
            if (retry >= 5) {
                replied = false;
                break;
            }
            Packet reply = activity.connection.sendAndReceive(channel, packet, 1000);
            if (reply == null) {
                retry++;
                continue;
            }
            // A first data byte of 1 closes the link, sets AppConfig.carActivated and finishes the
            // screen; any other value sends message 8 instead.
            if (reply.data[0] == 1) {
                activity.connection.disconnect();
                activity.connection.close();
                AppConfig.carActivated = true;
                activity.finish();
            } else {
                activity.handler.sendEmptyMessage(8);
            }
            break;
        }
        // The loading dialog is dismissed on every path, before message 7 is sent.
        CommonUtils.dismissDialog();
        if (!replied) {
            activity.handler.sendEmptyMessage(7);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycar_activate_activity);
        String n_appkey = getString(R.string.smssdk_appkey);
        String n_appSecret = getString(R.string.smssdk_appsecret);
        this.googleMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        this.snTextView = (TextView) findViewById(R.id.snTextView);
        this.locationTextView = (TextView) findViewById(R.id.locationTextView);

        this.confirmButton = (Button) findViewById(R.id.confirmButton);
        this.backButton = (ImageButton) findViewById(R.id.backBtn);
        this.areaCodeTextView = (TextView) findViewById(R.id.areaCodeTextView);
        this.phoneEditText = (EditText) findViewById(R.id.phoneEditText);
        this.verificationEditText = (EditText) findViewById(R.id.verificationEditText);
        this.verificationButton = (TextView) findViewById(R.id.verificationButton);
        this.passwordEditText = (EditText) findViewById(R.id.passwordEditText);
        this.passwordImageButton = (ImageButton) findViewById(R.id.passwordImageButton);
        visitorLayout = (LinearLayout) findViewById(R.id.visitorLinearLayout);
        // The visitor fields appear only in guest mode; onRestart repeats this check.
        if (AppConfig.isGuest) {
            visitorLayout.setVisibility(View.VISIBLE);
        } else {
            visitorLayout.setVisibility(View.GONE);
        }
        this.confirmButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.verificationButton.setOnClickListener(this);
        this.areaCodeTextView.setOnClickListener(this);
        this.passwordImageButton.setOnClickListener(this);
        new CoordinateHelper();
        // The progress layout starts visible and gets its own click listener.
        this.progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
        this.progressLayout.setOnClickListener(new ProgressClickListener());
        this.progressLayout.setVisibility(View.VISIBLE);
        this.locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(this.locationMode);
        option.setCoorType(this.coordType);
        // A scan span of 1000 makes the client report repeatedly instead of once, and
        // setIsNeedAddress asks for an address with each fix.
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        this.locationClient.setLocOption(option);
        this.locationListener = new ActivateLocationListener(this);
        this.locationClient.registerLocationListener(this.locationListener);
        // Only warns when location is off; setup continues either way.
        if (!GeoCoordinateHelper.isLocationEnabled(this)) {
            Toast.makeText(this, getString(R.string.pleaseopenlocation), 3000).show();
        }
        // AppConfig.useBaiduMap picks the location source: the Baidu client with an immediate
        // request, or the Google map's my-location layer reporting to MapLocationListener.
        if (AppConfig.useBaiduMap) {
            this.locationClient.start();
            this.locationClient.requestLocation();
        } else {
            this.googleMap.setMyLocationEnabled(true);
            this.googleMap.setOnMyLocationChangeListener(new MapLocationListener(this));
        }
        this.snRequest = new SnRequest();
        this.activateRequest = new ActivateCarRequest();
        this.connection = BleManager.getInstance();
        this.device = AppConfig.connectedDevice;
        Intent intent = getIntent();
        // carData must be present because getSn() is called on it at once; its serial string fills
        // snRequest, the serial view and activateRequest.
        this.carData = (CarData) intent.getParcelableExtra("carData");
        this.sn = intent.getByteArrayExtra("sn");
        this.snRequest.setSn(this.carData.getSn());
        this.snTextView.setText(this.carData.getSn());
        this.activateRequest.setSn(this.carData.getSn());
        dialogWidth = getWindowManager().getDefaultDisplay().getWidth();
        dialog = new PayProgressDialog(this);
        this.isServer = getIntent().getBooleanExtra("isServer", false);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // The visitor section is re-evaluated on return, since AppConfig.isGuest may have
        // changed on another screen.
        if (AppConfig.isGuest) {
            visitorLayout.setVisibility(View.VISIBLE);
        } else {
            visitorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped here whichever location source was used.
        this.locationClient.stop();
        this.requestQueue.cancelAll();
    }

    @Override
    public void onClick(final View v) {
        String passwordString;
        String text;
        boolean flag = true;
        if (v == this.backButton) {
            finish();
        } else if (v == this.areaCodeTextView) {
            // Request code 777 is matched in onActivityResult to read the chosen country code.
            startActivityForResult(new Intent(this, SelectCountryActivity.class), 777);
        } else if (v == this.verificationButton) {
            String number = this.phoneEditText.getText().toString().trim();
            // The number is trimmed, so whitespace alone counts as empty.
            if ("".equals(number)) {
                Toast.makeText(this, getString(R.string.src_phonenull), Toast.LENGTH_SHORT).show();
            } else if (!ClickGuard.isFastClick()) {
                verificationButton.setBackgroundResource(R.drawable.verification_unpress_btn);
                verificationButton.setOnClickListener(null);
            }
        } else if (v == this.passwordImageButton) {
            // 144 is the visible-password text variation and 129 is the text class plus the
            // password variation, so the field switches between shown and masked; the cursor goes
            // back to the end after each change.
            if (!this.passwordVisible) {
                this.passwordEditText.setInputType(144);
                Editable etable = this.passwordEditText.getText();
                Selection.setSelection(etable, etable.length());
                this.passwordImageButton.setImageResource(R.drawable.mycar_activate_password_show);
            } else {
                this.passwordEditText.setInputType(129);
                Editable etable = this.passwordEditText.getText();
                Selection.setSelection(etable, etable.length());
                this.passwordImageButton.setImageResource(R.drawable.mycar_activate_password_gone);
            }
            this.passwordVisible = !this.passwordVisible;
        } else if (v == this.confirmButton && !ClickGuard.isFastClick()) {
            if (AppConfig.isGuest) {
                String phoneNo = this.phoneEditText.getText().toString();
                String yzm = this.verificationEditText.getText().toString();
                String pass = this.passwordEditText.getText().toString();
                // Guests must fill all three fields; they are not trimmed, so spaces pass this
                // check.
                if ("".equals(phoneNo) || "".equals(yzm) || "".equals(pass)) {
                    Toast.makeText(this, getString(R.string.src_allnull), Toast.LENGTH_SHORT).show();
                } else {
                    // The password is then checked for non-blank, alphanumeric and length, in that
                    // order; the first failure shows its message and clears flag, so no request is
                    // sent.
                    passwordString = this.passwordEditText.getText().toString();
                    if (!CommonUtils.isNotBlank(passwordString)) {
                        Toast.makeText(this, getString(R.string.src_pwnull), 2000).show();
                        flag = false;
                    } else if (!CommonUtils.isAlphanumeric(passwordString)) {
                        Toast.makeText(this, getString(R.string.src_pwmakeupwith), Toast.LENGTH_SHORT).show();
                        flag = false;
                    } else if (!CommonUtils.isLongEnough(passwordString)) {
                        ClickGuard.showPasswordLengthError(this);
                        flag = false;
                    }
                    if (flag) {
                        ActivateCarRequest activateCarRequest = this.activateRequest;
                        // The phone is stored as the area code text, one space, then the trimmed
                        // number, e.g. "+86" and "123" give "+86 123".
                        StringBuilder sb = new StringBuilder();
                        sb.append(this.areaCodeTextView.getText().toString().trim());
                        activateCarRequest.setPhone(sb.append(" ").append(this.phoneEditText.getText().toString().trim()).toString());
                        // The password is sent encoded twice with PasswordEncoder.
                        text = PasswordEncoder.encode(PasswordEncoder.encode(pass));
                        this.activateRequest.setPassword(text);
                        CommonUtils.showLoadingDialog(this);
                        // As for a signed-in user: a server-side car or a live BLE link goes straight
                        // to the server, otherwise the connection is opened first.
                        if (!this.isServer && !this.connection.isConnected()) {
                            connectDevice();
                        } else {
                            sendActivateRequest();
                        }
                    }
                }
            } else {
                // Signed-in users enter nothing here: the request already holds the serial set in
                // onCreate.
                CommonUtils.showLoadingDialog(this);
                if (this.isServer || this.connection.isConnected()) {
                    sendActivateRequest();
                } else {
                    connectDevice();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        switch (reqCode) {
            case 777:
                // A null result, e.g. when selection is cancelled, leaves the code unchanged;
                // otherwise "ccode" is stored and shown with a leading plus, so "86" shows as
                // "+86".
                if (data != null) {
                    countryCode = data.getExtras().getString("ccode");
                    areaCodeTextView.setText("+" + countryCode);
                    break;
                } else {
                    return;
                }
            default:
                break;
        }
    }

    /**
     * 连接车辆蓝牙，并在20秒后检查是否超时
     */
    private void connectDevice() {
        // The device is published to AppConfig.connectedDevice and connecting is set before
        // connect is called.
        AppConfig.connectedDevice = this.device;
        this.connecting = true;
        this.connection.connect(this.device);
        // ActivateWaitTask runs on its own thread, and ConnectTimeoutTask is posted to run after
        // 20000 ms on a Handler for the calling thread's looper.
        new Thread(new ActivateWaitTask(this)).start();

        new Handler().postDelayed(new ConnectTimeoutTask(this), 20000);
    }

    /**
     * 发送注册请求
     */
    final void sendActivateRequest() {
        // registerFrom is always "2"; the response goes to ActivateCarListener and failures go to
        // ActivateErrorListener.
        this.activateRequest.setRegisterFrom("2");
        GsonRequest<ActivateCarResponse> request = new GsonRequest<>(this, ApiUrls.ACTIVATE_CAR, this.activateRequest, ActivateCarResponse.class, new ActivateCarListener(this), new ActivateErrorListener(this));
        requestQueue.add(request);
    }
}
