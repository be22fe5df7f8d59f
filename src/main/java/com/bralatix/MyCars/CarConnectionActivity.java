/*
 * Builds one car's dashboard view and runs its Bluetooth session. The constructor inflates the
 * layout, hides the buttons that do not belong to the car's model code, and registers three
 * broadcast receivers that release() later unregisters. startMonitoring() launches a
 * connection-loop thread and an animation thread, and stopMonitoring() clears the shared flags
 * that those threads and the LE scan work with. handleStatusPacket() decodes each status byte
 * array into speed, battery, range, mileage, motor angle, mode and state, writing both the CarData
 * and the widgets. The static helpers take the instance and change its package-private fields, and
 * unlock outcomes reach uiHandler as numbered messages.
 */
package com.bralatix.MyCars;

import com.loopj.android.http.RequestParams;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.model.indexed.IndexedName;
import com.bralatix.javaBean.CarFunction.GPSData;
import com.bralatix.javaBean.UserData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CarMode;
import com.bralatix.util.CarState;
import com.bralatix.util.ChannelType;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.InputPasswordDialog;
import com.bralatix.util.SGTextView;
import com.bralatix.util.SettingStore;
import com.bralatix.util.UserDataPreferences;
import com.bralatix.ui.dialog.ConfirmDialog;
import com.rocomo.R;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆页面视图，处理蓝牙连接、控车命令、状态更新
 */
public final class CarConnectionActivity {

    // =========================================================================
    // 业务数据
    // =========================================================================

    /**
     * 模式标记 rookie：初学者；smoothly：平稳
     */
    CarMode driveMode;
    /**
     * 车辆目前状态标记
     */
    CarState carState;
    /**
     * Copied from foundDevice by connectFoundDevice just before BleManager.connect is called, so
     * it names the device of the latest connection attempt.
     */
    BluetoothDevice connectedDevice;
    /**
     * 动画
     */
    private Animation rotateAnimation;
    int powerThreshold6;
    /**
     * Created on the first GPS batch upload and then reused for every later batch.
     */
    private Gson gson;
    /**
     * Holds GPS points waiting to be uploaded; created lazily by recordGpsPoint and emptied each
     * time a batch of ten is serialized.
     */
    private ArrayList<GPSData> gpsDataList;
    /**
     * 缓存扫描到的蓝牙设备
     */
    BluetoothDevice foundDevice;
    /**
     * Battery breakpoints for the series-6 mapping, compared against the offset-24 reading after
     * it is multiplied by 10; the mapping expects threshold1 > threshold2 > … > threshold5, and a
     * zero in any of the first three makes requestPowerThresholds start a read.
     */
    int powerThreshold1;
    int powerThreshold2;
    int powerThreshold3;
    int powerThreshold4;
    int powerThreshold5;
    /** 是否上传总里程 */
    boolean mileageUploadPending = false;
    /**
     * Keeps at most one fractional digit and drops a trailing zero, so 12.0 shows as "12" and
     * 12.34 as "12.3"; used for the total-mileage and series-6 trip texts.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("#.#");
    /**
     * Cleared on scan start, monitoring start, disconnect and password failure; set only after the
     * car confirms the unlock or the firmware is old enough to skip the password.
     */
    boolean unlockSucceeded = false;
    /**
     * 标志蓝牙是否在扫描设备,默认未扫描
     */
    boolean scanning = false;
    /**
     * Set by startMonitoring and cleared by stopMonitoring together with requestPending, started
     * and active.
     */
    boolean monitoring = false;
    /**
     * Stops startMonitoring from launching a second connection loop and animation thread until
     * stopMonitoring resets it.
     */
    private boolean started = false;
    boolean requestPending = false;
    /**
     * 是否可以发送控车命令
     */
    boolean controlEnabled = false;
    /**
     * 行程开始值
     */
    private double journeyStartDistance = -1;
    /**
     * Trip distance for every model outside series 6: total mileage minus journeyStartDistance,
     * rounded to two decimals, and reset to 0 when the car reports shutdown.
     */
    private double journeyDistance = 0;
    /**
     * While true, requestPowerThresholds starts no extra reader thread; this class never sets it
     * to true.
     */
    boolean thresholdsLoading = false;
    /**
     * 上次的车速
     */
    private double lastSpeed = 0.0;
    /**
     * Set true just before the wave animation thread starts and false in stopMonitoring.
     */
    boolean active = true;
    /**
     * 是否固件检测
     */
    boolean firmwareChecked = false;
    /**
     * Motor angle of the previous packet; it is the start angle of the next rotation, so a
     * rotation is only built when the angle changes.
     */
    private double lastRotation = 0;
    /**
     * Boxed flag cleared by connectFoundDevice and stopMonitoring.
     */
    Boolean connectPending = false;
    boolean scanInProgress = false;
    /**
     * Multiplier applied to speed, most range estimates and total mileage; with 1 the raw-derived
     * values pass through unchanged.
     */
    private double speedScale = 1;
    /**
     * Divisor for the raw speed; the constructor overwrites this default per model with 1000, 3810
     * or 3812.
     */
    private double maxSpeedValue = 3812;
    /**
     * While true, the next series-6 packet reads the error index at offset 96 and clears it;
     * markInitialSync sets it again so a later packet reads the index once more.
     */
    boolean initialSync = true;
    /**
     * Lets PasswordVerifyThread start only once per instance; nothing in this class sets it back
     * to true.
     */
    private boolean mileageSynced = true;
    /**
     * Set just before the packet is sent in sendCommand and cleared right after the send returns.
     */
    boolean sendingCommand = false;
    /**
     * The three receivers are registered in the constructor and must be unregistered with
     * release(), since the activity holds them until then.
     */
    private BroadcastReceiver connectionReceiver = new ConnectionActionReceiver(this);
    private BroadcastReceiver lockReceiver = new FastInformationReceiver(this);
    /**
     * 消息处理器，更新界面
     */
    Handler uiHandler = new StatusMessageHandler(this);
    private BroadcastReceiver dataReceiver = new LocationReceiver(this);
    private LayoutInflater inflater;
    FragmentActivity activity;
    /**
     * Width in pixels that the password and firmware dialogs are laid out to after they are shown.
     */
    int dialogWidth;
    /** 外层传入的车辆数组索引 */
    int carIndex;
    CarData car;
    /**
     * The car type from CarData; some branches compare it whole ("13", "30", "50", "51", "61") and
     * others by series through AppConfig.isSeries.
     */
    String carModelCode;
    /**
     * 定位客户端
     */
    LocationClient locationClient;

    // =========================================================================
    // 界面控件
    // =========================================================================

    private View rootView;
    /**
     * Button containers; which of them are visible is fixed per model in the constructor, and
     * which are clickable is updated on every status packet.
     */
    RelativeLayout bootLayout, modeLayout, featureLayout, statusLayout, lockLayout, l6LockLayout, v5LightLayout,
            connectLayout, v5BootLayout, controlLayout;
    private ImageView rotaImage;
    TextView connectText;
    ImageView v5LightImage;
    TextView v5LightText;
    private TextView v5BootText;
    ImageView connectImage;
    private ImageView bootImage;
    ImageView modeImage;
    private ImageView statusImage;
    ImageView lockImage;
    ImageView l6LockImage;
    private MainClickListener clickListener;
    ImageView controlImage;
    private TextView controlText;
    /**
     * Size of the dial bitmap, read once in the constructor.
     */
    private int bitmapWidth;
    private int bitmapHeight;
    private Paint dialPaint;
    MyCarBatteryView batteryView;
    int batteryWidth;
    int batteryHeight;
    /**
     * Height of the empty part of the battery: batteryHeight at start and for levels below 10,
     * shrinking by a tenth for every ten points and reaching 0 at exactly 100.
     */
    float batteryFillHeight;
    /**
     * Fixed at 14% of batteryHeight in the constructor.
     */
    float batteryFillOffset;
    Paint fillPaint;
    Path fillPath;
    private TextView speedText;
    private SGTextView batteryText;
    private TextView pathText;//剩余里程数
    private TextView viameterText;//总里程
    private TextView journeyText;//行程
    LinearLayout rankingLayout;
    TextView rankingText;//排名
    private TextView bootText;//开关机
    TextView lockText;
    TextView l6LockText;
    private Typeface tf;

    /**
     * 蓝牙相关管理类
     */
    BleManager bluetoothLink;
    /**
     * Only set when AppConfig.bluetoothSupported is true; startBluetoothScan and setScanning
     * dereference it without a check.
     */
    BluetoothAdapter bluetoothAdapter;
    BluetoothAdapter.LeScanCallback scanCallback;
    /**
     * 基本数据存取类(车辆)
     */
    UserDataPreferences carCodeStore;
    /**
     * One instance per car view; showPasswordDialog reconfigures its input and listeners every
     * time it is shown.
     */
    InputPasswordDialog passwordDialog;
    ConfirmDialog firmwareDialog;
    /**
     * Set only for series-6 models, to the shared CheckErrorManager instance; handleStatusPacket
     * passes it the error index of the first packet.
     */
    private IndexSelectListener indexSelectListener;

    /**
     * Returns true so the caller can set the flag inside an expression.
     */
    static boolean markUnlockSucceeded(CarConnectionActivity connection) {
        connection.unlockSucceeded = true;
        return true;
    }

    /**
     * Sets initialSync again, so the next series-6 status packet reads and reports the error index
     * at offset 96 once more.
     */
    static boolean markInitialSync(CarConnectionActivity connection) {
        connection.initialSync = true;
        return true;
    }

    /**
     * 电量阈值未获取时，开启线程获取
     */
    static void requestPowerThresholds(CarConnectionActivity connection) {
        // A zero in any of the first three thresholds counts as not yet loaded. thresholdsLoading
        // keeps a second reader thread from starting while one is active, but it is not set here.
        if ((connection.powerThreshold1 == 0 || connection.powerThreshold2 == 0 || connection.powerThreshold3 == 0)
                && !connection.thresholdsLoading) {
            new Thread(new ReadStatusRunnable(connection)).start();
        }
    }

    /**
     * 检查蓝牙连接状态，失败时断开并提示
     */
    static void checkConnectionState(CarConnectionActivity connection) {
        // Checks run in a fixed order (service discovery, then service availability, then
        // connection), and the first failing check picks the toast. Every failure disconnects and
        // then closes the link; when all three pass, nothing happens.
        if (!connection.bluetoothLink.isDiscoverySucceeded()) {
            connection.bluetoothLink.disconnect();
            connection.bluetoothLink.close();
            Toast.makeText(connection.activity, R.string.bluetooth_receive_service_fail, Toast.LENGTH_LONG).show();
        } else if (!connection.bluetoothLink.isServiceAvailable()) {
            connection.bluetoothLink.disconnect();
            connection.bluetoothLink.close();
            Toast.makeText(connection.activity, R.string.bluetooth_receive_service_error, Toast.LENGTH_LONG).show();
        } else if (!connection.bluetoothLink.isConnected()) {
            connection.bluetoothLink.disconnect();
            connection.bluetoothLink.close();
            Toast.makeText(connection.activity, R.string.bluetooth_connect_fail, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示输入密码对话框
     */
    static void showPasswordDialog(CarConnectionActivity connection) {
        // The window layout is set after show(), so the shown dialog takes dialogWidth and wraps
        // its height.
        connection.passwordDialog.show();
        connection.passwordDialog.getWindow().setLayout(connection.dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        // Numeric password input limited to six characters, the same six digits that
        // sendVehicleCode sends as ASCII.
        connection.passwordDialog.passwordInput.setInputType(
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        connection.passwordDialog.passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        connection.passwordDialog.passwordInput.setText("");
        // The listeners are bound again on every show, so each one acts on this connection.
        connection.passwordDialog.okButton.setOnClickListener(new PasswordConfirmListener(connection));
        connection.passwordDialog.cancelButton.setOnClickListener(new DialogDismissListener2(connection));
        connection.passwordDialog.clearButton.setOnClickListener(new PasswordResetClickListener(connection));
    }

    /**
     * Makes the next status packet upload the total mileage once; handleStatusPacket clears the
     * flag again.
     */
    static boolean markMileageUploadPending(CarConnectionActivity connection) {
        connection.mileageUploadPending = true;
        return true;
    }

    /**
     * 连接扫描到的蓝牙设备
     */
    static void connectFoundDevice(CarConnectionActivity connection) {
        // Uses the device cached by the scan callback, clears the pending-connect flag, starts the
        // connection, and leaves the result check to ConnectCheckRunnable on its own thread.
        connection.connectedDevice = connection.foundDevice;
        connection.connectPending = false;
        connection.bluetoothLink.connect(connection.connectedDevice);
        new Thread(new ConnectCheckRunnable(connection)).start();
    }

    /**
     * 发送设置命令
     */
    static void sendSetting(CarConnectionActivity connection, byte value) {
        // When the link is not connected, nothing is saved or sent.
        if (connection.bluetoothLink.isConnected()) {
            // Series-6 cars keep the setting locally first; model "61" uses its own store and the
            // rest of the series share another.
            if (AppConfig.isSeries(connection.carModelCode, "6")) {
                if ("61".equals(connection.carModelCode)) {
                    SettingStore.saveSeries61(connection.activity, value);
                } else {
                    SettingStore.saveSeries6(connection.activity, value);
                }
            }
            // The packet has a fixed first byte, the setting value in data[4], and zeros
            // everywhere else.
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
            connection.bluetoothLink.send(packet);
        }
    }

    /**
     * 发送控车命令
     */
    static void sendCommand(CarConnectionActivity connection, int code, int value) {
        // When the link is down, the user gets a toast and no packet is sent.
        if (!connection.sendingCommand) {
            if (!connection.bluetoothLink.isConnected()) {
                Toast.makeText(connection.activity, R.string.bluetooth_connect_break, Toast.LENGTH_SHORT).show();
            } else {
                connection.sendingCommand = true;
                // The int value is split into four bytes by AppConfig.intToBytes and copied in
                // that order into data[0..3]; the last four bytes are zero.
                byte[] bytes = AppConfig.intToBytes(value);
                Packet packet = new Packet();
                packet.type = 8;
                packet.code = code;
                packet.subtype = 5;
                packet.data[0] = bytes[0];
                packet.data[1] = bytes[1];
                packet.data[2] = bytes[2];
                packet.data[3] = bytes[3];
                packet.data[4] = 0;
                packet.data[5] = 0;
                packet.data[6] = 0;
                packet.data[7] = 0;
                packet.ack = ChannelType.DEFAULT;
                connection.bluetoothLink.send(packet);
                connection.sendingCommand = false;
            }
        }
    }

    /**
     * Lets the receiver and handler classes reach the private synchronized decoder.
     */
    static void dispatchStatusPacket(CarConnectionActivity connection, byte[] data) {
        connection.handleStatusPacket(data);
    }

    /**
     * Returns false so callers can clear the flag inside an expression.
     */
    static boolean clearScanInProgress(CarConnectionActivity connection) {
        connection.scanInProgress = false;
        return false;
    }

    /**
     * Only stops the LE scan; the scanning and scanInProgress flags are cleared by the separate
     * helpers.
     */
    static void stopScan(CarConnectionActivity connection) {
        connection.setScanning(false);
    }

    static boolean enableControl(CarConnectionActivity connection) {
        connection.controlEnabled = true;
        return true;
    }

    static boolean clearScanning(CarConnectionActivity connection) {
        connection.scanning = false;
        return false;
    }

    /**
     * 连接断开：清除开锁标记
     */
    static void clearConnectionState(CarConnectionActivity connection) {
        // Called on disconnect, so a later connection has to unlock again.
        connection.unlockSucceeded = false;
    }

    /**
     * 密码失败后恢复控车标记：6系列需重新校验后才能控车
     */
    static void resetControls(CarConnectionActivity connection) {
        // After a password failure, series-6 cars lose control until they verify again, while
        // every other model keeps control enabled.
        connection.unlockSucceeded = false;
        connection.controlEnabled = !AppConfig.isSeries(connection.carModelCode, "6");
    }

    /**
     * 构造方法
     */
    public CarConnectionActivity(LayoutInflater inflater, FragmentActivity activity, int width, int index, UserDataPreferences carCodeStore, LocationClient mLocationClient, CarData car) {
        // Stores the constructor arguments the later methods need: the dialog width, the car and
        // its model code, the location client and the preferences store.
        UserData userData = AppConfig.userData;
        this.inflater = inflater;
        this.activity = activity;
        dialogWidth = width;//dialog宽度
        carIndex = index;
        this.car = car;
        carModelCode = car.getCarType();
        locationClient = mLocationClient;
        //初始化fragment视图
        rootView = this.inflater.inflate(R.layout.mycars_main_fragment_item_new, null);
        rootView.findViewById(R.id.btly);
        bootLayout = (RelativeLayout) rootView.findViewById(R.id.bootlayout);
        modeLayout = (RelativeLayout) rootView.findViewById(R.id.modellayout);
        featureLayout = (RelativeLayout) rootView.findViewById(R.id.featurelayout);
        statusLayout = (RelativeLayout) rootView.findViewById(R.id.statuslayout);
        lockLayout = (RelativeLayout) rootView.findViewById(R.id.locklayout);
        l6LockLayout = (RelativeLayout)rootView.findViewById(R.id.l6locklayout);
        v5LightLayout = (RelativeLayout)rootView.findViewById(R.id.v5lightlayout);
        connectLayout = (RelativeLayout) rootView.findViewById(R.id.connectlayout);
        v5BootLayout = (RelativeLayout) rootView.findViewById(R.id.v5bootlayout);
        controlLayout = (RelativeLayout) rootView.findViewById(R.id.controllayout);//遥控按钮

        rotaImage = (ImageView)rootView.findViewById(R.id.rotaimg);
        connectText = (TextView) rootView.findViewById(R.id.connectTextView);
        v5LightImage = (ImageView)rootView.findViewById(R.id.v5lightImageButton);
        v5LightText = (TextView)rootView.findViewById(R.id.v5lightTextView);
        rootView.findViewById(R.id.v5bootImageButton);
        v5BootText = (TextView)rootView.findViewById(R.id.v5bootTextView);
        connectImage = (ImageView) rootView.findViewById(R.id.connectImageButton);
        bootImage = (ImageView) rootView.findViewById(R.id.bootImageButton);
        modeImage = (ImageView) rootView.findViewById(R.id.modeImageButton);
        rootView.findViewById(R.id.functionImageButton);
        statusImage = (ImageView) rootView.findViewById(R.id.statusImageButton);
        lockImage = (ImageView) rootView.findViewById(R.id.lockImageButton);
        l6LockImage = (ImageView)rootView.findViewById(R.id.l6lockImageButton);
        // One listener instance serves every button and the ranking row.
        clickListener = new MainClickListener(this, (byte) 0);
        connectLayout.setOnClickListener(clickListener);
        controlImage = (ImageView)rootView.findViewById(R.id.controlButton);
        controlText = ((TextView)this.rootView.findViewById(R.id.controlTextView));

        bootLayout.setOnClickListener(clickListener);//开关机按钮
        v5BootLayout.setOnClickListener(clickListener);
        v5LightLayout.setOnClickListener(clickListener);//车灯按钮
        modeLayout.setOnClickListener(clickListener);//模式选择按钮
        featureLayout.setOnClickListener(clickListener);//功能按钮
        statusLayout.setOnClickListener(clickListener);//设备状态按钮
        lockLayout.setOnClickListener(clickListener);//锁车
        l6LockLayout.setOnClickListener(clickListener);//开锁，加锁
        controlLayout.setOnClickListener(clickListener);//控车按钮

        // These buttons start out disabled, and handleStatusPacket enables them per model and
        // state once data arrives.
        modeLayout.setClickable(false);
        lockLayout.setClickable(false);
        l6LockLayout.setClickable(false);
        controlLayout.setClickable(false);
        v5LightLayout.setClickable(false);
        v5BootLayout.setClickable(false);
        // The dial bitmap is decoded only to read its width and height.
        Bitmap dial = BitmapFactory.decodeResource(activity.getResources(), R.drawable.mycar_dial_under);
        bitmapWidth = dial.getWidth();
        bitmapHeight = dial.getHeight();

        //画笔设置
        dialPaint = new Paint();
        dialPaint.setColor(0xffc2cdd0);
        dialPaint.setStyle(Paint.Style.FILL);

        new RectF(0f, 0f, (float) bitmapWidth, (float) bitmapHeight);

        //电池相关
        batteryView = (MyCarBatteryView) rootView.findViewById(R.id.batteryView);
        //设置电池高度宽度
        batteryWidth = com.handmark.pulltorefresh.library.d.b_3;
        batteryHeight = com.handmark.pulltorefresh.library.d.b(activity, 70);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(batteryWidth, batteryHeight);
        batteryView.setLayoutParams(params1);
        // Starting with the empty height equal to the full height draws an empty battery until the
        // first packet.
        batteryFillHeight = batteryHeight;
        batteryFillOffset = (float) (batteryHeight * 0.14);
        //设置画笔相关
        fillPaint = new Paint();
        fillPaint.setColor(0xfffa591e);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);
        fillPath = new Path();
        //速度
        speedText = (TextView) rootView.findViewById(R.id.speedTv);
        batteryText = (SGTextView) rootView.findViewById(R.id.batteryTextView);
        batteryText.setStrokeGradient(Color.parseColor(""), com.handmark.pulltorefresh.library.d.b(batteryText.getContext(), 0.3f),
                new LinearGradient(0, 0, 0, com.handmark.pulltorefresh.library.d.b(batteryText.getContext(), 1),
                        new int[]{Color.parseColor(""), Color.parseColor("")},
                        null, Shader.TileMode.CLAMP));
        pathText = (TextView) rootView.findViewById(R.id.pathTextView);
        viameterText = (TextView) rootView.findViewById(R.id.viameterTv);
        journeyText = (TextView) rootView.findViewById(R.id.journeyTextView);
        rankingLayout =(LinearLayout)rootView.findViewById(R.id.rankingLayout);
        rankingLayout.setOnClickListener(clickListener);
        rankingText =(TextView)rootView.findViewById(R.id.rankingTextView);
        rootView.findViewById(R.id.statusTextView);
        rootView.findViewById(R.id.functionTextView);
        bootText = (TextView)rootView.findViewById(R.id.bootTextView);
        rootView.findViewById(R.id.modeTextView);
        lockText = (TextView)rootView.findViewById(R.id.lockTextView);
        l6LockText = (TextView)rootView.findViewById(R.id.l6lockTextView);
        // The number font is loaded from assets and used for the speed text.
        tf = Typeface.createFromAsset(activity.getAssets(),"fonts/numfont.otf");
        speedText.setTypeface(tf);
        // The feature button is hidden for every model.
        featureLayout.setVisibility(View.GONE);
        //按车型初始化UI
        if (AppConfig.isSeries(carModelCode, "1")) {
            modeLayout.setVisibility(View.GONE);
            l6LockLayout.setVisibility(View.GONE);
            controlLayout.setVisibility(View.GONE);
            v5LightLayout.setVisibility(View.GONE);
            v5BootLayout.setVisibility(View.GONE);
            maxSpeedValue = 1000;
        } else if (AppConfig.isSeries(carModelCode, "5")) {
            bootLayout.setVisibility(View.GONE);
            modeLayout.setVisibility(View.GONE);
            lockLayout.setVisibility(View.GONE);
            l6LockLayout.setVisibility(View.GONE);
            controlLayout.setVisibility(View.GONE);
            maxSpeedValue = 1000;
        } else if (AppConfig.isSeries(carModelCode, "6")) {
            bootLayout.setVisibility(View.GONE);
            lockLayout.setVisibility(View.GONE);
            controlLayout.setVisibility(View.GONE);
            v5LightLayout.setVisibility(View.GONE);
            v5BootLayout.setVisibility(View.GONE);
            maxSpeedValue = 3810;
        } else if ("30".equals(carModelCode)) {
            modeLayout.setVisibility(View.GONE);
            lockLayout.setVisibility(View.GONE);
            bootLayout.setVisibility(View.GONE);
            v5LightLayout.setVisibility(View.GONE);
            v5BootLayout.setVisibility(View.GONE);
            maxSpeedValue = 1000;
        } else {
            lockLayout.setVisibility(View.GONE);
            lockText.setVisibility(View.GONE);
            l6LockLayout.setVisibility(View.GONE);
            l6LockText.setVisibility(View.GONE);
            controlLayout.setVisibility(View.GONE);
            controlText.setVisibility(View.GONE);
            v5LightLayout.setVisibility(View.GONE);
            v5LightText.setVisibility(View.GONE);
            v5BootLayout.setVisibility(View.GONE);
            v5BootText.setVisibility(View.GONE);
            maxSpeedValue = 3812;
        }
        // Models outside series 6 may send control commands at once, while series 6 waits until
        // password verification enables them.
        if (!AppConfig.isSeries(carModelCode, "6")){
            controlEnabled = true;
        }

        // Without Bluetooth support the link, adapter and scan callback stay null, so the scan and
        // monitoring paths must check the same flag first.
        if (AppConfig.bluetoothSupported) {//支持蓝牙?
            bluetoothLink = BleManager.getInstance();
            bluetoothAdapter = BleManager.init(activity);
            scanCallback = new DeviceScanCallback(this);
        }
        //不支持蓝牙 禁用控车按钮
        if (!AppConfig.bluetoothSupported){
            bootImage.setClickable(false);
            bootImage.setImageResource(R.drawable.mycar_turnoff_btn);
            statusImage.setClickable(false);
            statusImage.setImageResource(R.drawable.mycar_status_press_btn);
            lockImage.setClickable(false);
            lockImage.setImageResource(R.drawable.mycar_lock_press_btn);
            controlImage.setImageResource(R.drawable.mycar_control_btn);
            controlLayout.setClickable(false);
        }
        // Three receivers on three actions; they stay registered until release() is called.
        IntentFilter connectionFilter = new IntentFilter();
        connectionFilter.addAction(AppConfig.BROADCAST_ACTION);
        activity.registerReceiver(connectionReceiver, connectionFilter);
        IntentFilter lockFilter = new IntentFilter();
        lockFilter.addAction(AppConfig.ACTION_FAST_INFORMATION);
        activity.registerReceiver(lockReceiver, lockFilter);
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(AppConfig.LOCATION_ACTION);
        activity.registerReceiver(dataReceiver, batteryFilter);
        this.carCodeStore = carCodeStore;
        passwordDialog = new InputPasswordDialog(activity);
        firmwareDialog = new ConfirmDialog(activity);
        // The error manager is created once, on the first series-6 view, and reused by every later
        // one.
        if (AppConfig.isSeries(carModelCode, "6")){
            if (CheckErrorManager.instance == null){
                CheckErrorManager.instance = new CheckErrorManager(activity);
            }
            indexSelectListener = CheckErrorManager.instance;
        }
    }

    /**
     * 返回这个最终视图
     *
     * @return
     */
    public final View getView() {
        return rootView;
    }

    /**
     * 开始监控
     */
    public final void startMonitoring() {
        // 如果车辆信息监控未启动
        if (!started) {
            // Message 2 is sent even when Bluetooth is unsupported, but the threads below only
            // start with Bluetooth.
            uiHandler.sendEmptyMessage(2);
            if (AppConfig.bluetoothSupported) {
                //初始化标记
                unlockSucceeded = false;
                monitoring = true;
                requestPending = true;
                started = true;
                // The packet filled with 0xFF bytes is handed to ConnectionLoopTask, which uses it
                // for the connect-and-poll loop.
                Packet packet = new Packet();
                packet.type = 8;
                packet.code = AppConfig.FAST_PACKET_CODE;
                packet.subtype = 0x05;

                packet.data[0] = -1;
                packet.data[1] = -1;
                packet.data[2] = -1;
                packet.data[3] = -1;
                packet.data[4] = -1;
                packet.data[5] = -1;
                packet.data[6] = -1;
                packet.data[7] = -1;
                Thread connectingThread = new Thread(new ConnectionLoopTask(this, packet));
                connectingThread.start();

                // active is set before the animation thread starts, so that thread sees true from
                // its first check.
                this.active = true;
                new Thread(new WaveAnimationTask(this)).start();
            }
        }
    }

    /**
     * 停止监控
     */
    public final void stopMonitoring() {
        // Clears every session flag, stops scanning and location, and drops all BleManager
        // subscribers, so that startMonitoring can start again.
        if (AppConfig.bluetoothSupported) {
            connectPending = false;
            scanInProgress = false;
            monitoring = false;
            requestPending = false;
            started = false;
            active = false;
            setScanning(false);
            if (locationClient.isStarted()) {
                locationClient.stop();
            }
            bluetoothLink.clearSubscribers();
        }
    }

    /**
     * 注销构造时注册的三个广播接收器
     */
    public final void release() {
        // Each receiver registered in the constructor is unregistered here, and this must be
        // called only once per instance.
        activity.unregisterReceiver(connectionReceiver);
        activity.unregisterReceiver(lockReceiver);
        activity.unregisterReceiver(dataReceiver);
    }

    /**
     * 处理车辆状态数据
     *
     * @param currCarInfo
     */
    private synchronized void handleStatusPacket(byte[] currCarInfo) {
        // The first four bytes are divided by 65536, so a raw 131072 becomes 2.0; the stored value
        // is separate from the battery level computed below.
        double batteryPercentage = AppConfig.bytesToInt(0, currCarInfo) / 65536d;
        car.setBatteryPercentage(batteryPercentage);
        // 车速
        double speed = (AppConfig.bytesToInt(12, currCarInfo) + AppConfig.bytesToInt(16, currCarInfo)) / (2 * maxSpeedValue) * speedScale;
        // Series 1 and 5 report speed as a magnitude, while other models keep the sign in CarData
        // and in the text.
        if (AppConfig.isSeries(carModelCode,"1") || AppConfig.isSeries(carModelCode,"5")){
            speed = Math.abs(speed);//负数为正数
        }
        if (speed == 0) {
            speed = 0;
        }

        car.setSpeed(speed);//保存车速
        // Rounded half-up to one decimal, so 3.14159 shows as "3.1".
        speedText.setText(new BigDecimal(speed).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue() + "");
        // The wheel animation restarts only when the speed changes: zero stops it, and any other
        // speed spins it in 10000 / |speed| ms, so a speed of 4 gives 2500 ms per cycle.
        if (lastSpeed != speed){
            if (speed < 0){
                speed = Math.abs(speed);//负数为正数
            }
            if (speed == 0){
                rotaImage.clearAnimation();
            } else {
                rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotaimg);
                LinearInterpolator lin = new LinearInterpolator();
                rotateAnimation.setInterpolator(lin);
                rotateAnimation.setDuration((long)(10000 / speed));
                rotaImage.startAnimation(rotateAnimation);
            }
            lastSpeed = speed;
            rotateAnimation = null;
        }

        // The reading at offset 24 drives the battery estimate, and each model maps it to a 0–1
        // rate by its own rules.
        double rpm = AppConfig.bytesToInt(24, currCarInfo);

        //用于计算电量
        double rpmRate;
        if (AppConfig.isSeries(carModelCode,"1")){
            // Series 1 maps linearly from 6800 (0) to 8250 (1) over a span of 1450, so 7525 gives
            // 0.5.
            if (rpm >= 8250) {
                rpmRate = 1;
            } else if (rpm > 6800 && rpm <=8250){
                rpmRate = (rpm - 6800d) / 1450d ;
            }else {
                rpmRate = 0;
            }
        }else if (AppConfig.isSeries(carModelCode,"5")){
            // Series 5 uses the same linear mapping as series 1, with the branches checked in a
            // different order.
            if (rpm <= 8250 && rpm > 6800) {
                rpmRate = (rpm - 6800d) / 1450d ;
            } else if (rpm > 8250) {
                rpmRate = 1.0d;
            }  else {
                rpmRate = 0.0d;
            }
        }else if (AppConfig.isSeries(carModelCode, "6")) {
            // 按电量阈值分段计算
            rpmRate = 0.0d;
            // The reading is multiplied by 10 and mapped through the thresholds, each band adding
            // 20%; with threshold1 = 8000 and threshold2 = 7600, a scaled 7800 gives 200/400·0.2 +
            // 0.6 = 0.7. When the first three thresholds are all zero, the rate stays 0.
            rpm *= 10;
            if (powerThreshold1 != 0 || powerThreshold2 != 0 || powerThreshold3 != 0) {
                if (rpm > powerThreshold1 + (float)250)
                    rpmRate = 1;
                else if (rpm > powerThreshold1)
                    rpmRate = (rpm - (float)powerThreshold1) / ((powerThreshold1 + (float)250) - (float)powerThreshold1) * 0.2 + 0.8;
                else if (rpm > powerThreshold2)
                    rpmRate = (rpm - (float)powerThreshold2) / ((float)powerThreshold1 - (float)powerThreshold2) * 0.2 + 0.6;
                else if (rpm > powerThreshold3)
                    rpmRate = (rpm - (float)powerThreshold3) / ((float)powerThreshold2 - (float)powerThreshold3) * 0.2 + 0.4;
                else if (rpm > powerThreshold4)
                    rpmRate = (rpm - (float)powerThreshold4) / ((float)powerThreshold3 - (float)powerThreshold4) * 0.2 + 0.2;
                else if (rpm > powerThreshold5)
                    rpmRate = (rpm - (float)powerThreshold5) / ((float)powerThreshold4 - (float)powerThreshold5) * 0.2;
            }
        } else if ("30".equals(carModelCode)) {
            // Model 30 uses four bands of 25%, starting at 7050, 7250, 7700 and 8000, and above
            // 8200 the rate is full; 7850 gives 0.5 + 150/300·0.25 = 0.625.
            if (rpm > 8200) { // 100
                rpmRate = 1;
            } else if (rpm > 8000) {
                rpmRate = 0.75 + (rpm - 8000) / 200 * 0.25;
            } else if (rpm > 7700) {
                rpmRate = 0.5 + (rpm - 7700) / 300 * 0.25;
            } else if (rpm > 7250) {
                rpmRate = 0.25 + (rpm - 7250) / 520 * 0.25;
            } else if (rpm > 7050) {
                rpmRate = (rpm - 7050) / 200 * 0.25;
            } else {
                rpmRate = 0;
            }
        } else {
            // Other models use five bands of 20% between 6800, 7030, 7180, 7480, 7780 and 8200;
            // 7630 gives 150/300·0.2 + 0.6 = 0.7.
            if (rpm > 8200) { //8200 100
                rpmRate = 1;
            } else if (rpm > 7780) { //7780  80
                rpmRate = (rpm - 7780d) / 420d * 0.2 + 0.8;
            } else if (rpm > 7480) {  //7480   60
                rpmRate = (rpm - 7480d) / 300d * 0.2 + 0.6;
            } else if (rpm > 7180) {//7180  40
                rpmRate = (rpm - 7180d) / 300d * 0.2 + 0.4;
            } else if (rpm > 7030) {//7030  20
                rpmRate = (rpm - 7030d) / 150d * 0.2 + 0.2;
            } else if (rpm > 6800) { // 6800  0
                rpmRate = (rpm - 6800d) / 230d * 0.2;
            } else {
                rpmRate = 0;
            }
        }

        // 计算电量百分比
        int batteryLevel = new BigDecimal(rpmRate * 100).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        // The empty height steps down by a tenth of batteryHeight for every ten points, so 63
        // leaves 0.4 · batteryHeight empty.
        if (batteryLevel == 100) {
            batteryFillHeight = 0;
        } else if (batteryLevel >= 90) {
            batteryFillHeight = (float) (batteryHeight * 0.1);
        } else if (batteryLevel >= 80) {
            batteryFillHeight = (float) (batteryHeight * 0.2);
        } else if (batteryLevel >= 70) {
            batteryFillHeight = (float) (batteryHeight * 0.3);
        } else if (batteryLevel >= 60) {
            batteryFillHeight = (float) (batteryHeight * 0.4);
        } else if (batteryLevel >= 50) {
            batteryFillHeight = (float) (batteryHeight * 0.5);
        } else if (batteryLevel >= 40) {
            batteryFillHeight = (float) (batteryHeight * 0.6);
        } else if (batteryLevel >= 30) {
            batteryFillHeight = (float) (batteryHeight * 0.7);
        } else if (batteryLevel >= 20) {
            batteryFillHeight = (float) (batteryHeight * 0.8);
        } else if (batteryLevel >= 10) {
            batteryFillHeight = (float) (batteryHeight * 0.9);
        } else {
            batteryFillHeight = batteryHeight;
        }
        car.setBatteryLevel(batteryLevel);

        batteryText.setText(batteryLevel + "%");
        // Padding is only changed once the text has been measured, that is, when its height is not
        // zero. The text is centred in the filled height: with batteryHeight 200 and level 63 the
        // target is 126, so a 40-pixel text gets 43 pixels above and below.
        int textHeight = batteryText.getMeasuredHeight() - batteryText.getPaddingBottom() - batteryText.getPaddingTop();
        if (textHeight != 0) {
            int targetHeight = batteryHeight * batteryLevel / 100;
            if (textHeight < targetHeight) {
                int vPadding = (targetHeight - textHeight) / 2;
                batteryText.setPadding(0, vPadding, 0, vPadding);
            } else {
                batteryText.setPadding(0, 0, 0, 0);
            }
        }
        //按电量估算剩余里程
        if ("13".equals(carModelCode)) {
            int mile = (int) (batteryLevel * 40 / 100 * speedScale);
            pathText.setText(String.valueOf(mile));
        } else if ("50".equals(carModelCode)) {
            int mile = (int) (batteryLevel * 15 / 100 * speedScale);
            pathText.setText(String.valueOf(mile));
        } else if ("51".equals(carModelCode)) {
            int mile = (int) (batteryLevel * 40 / 100 * speedScale);
            pathText.setText(String.valueOf(mile));
        } else if (AppConfig.isSeries(carModelCode, "1")) {
            // The series-1 estimate is the only one that ignores speedScale.
            int mile = batteryLevel * 25 / 100;
            pathText.setText(String.valueOf(mile));
        } else if (AppConfig.isSeries(carModelCode, "6")) {
            int mile = (int) (batteryLevel * 30 / 100 * speedScale);
            pathText.setText(String.valueOf(mile));
        } else if ("30".equals(carModelCode)) {
            // Model 30 and the fallback models pick their factor by the wheel type of the CarData,
            // using 18 for wheel type "2" on model 30 and 27 for wheel type "2" on the fallback
            // models.
            if (!car.getWheelType().equals("2")) {
                int mile = (int) (batteryLevel * 10 / 100 * speedScale);
                pathText.setText(String.valueOf(mile));
            } else {
                int mile = (int) (batteryLevel * 18 / 100 * speedScale);
                pathText.setText(String.valueOf(mile));
            }
        } else {
            if (car.getWheelType().equals("2")){
                int mile = (int) (batteryLevel * 27 / 100 * speedScale);
                pathText.setText(String.valueOf(mile));
            } else {
                int mile = (int) (batteryLevel * 18 / 100 * speedScale);
                pathText.setText(String.valueOf(mile));
            }
        }

        // 总里程
        double m;
        // Total mileage comes from offset 44: model 30 and series 1 and 5 divide by 1000, series 6
        // by 10, and all other models by a fixed larger divisor.
        if (!AppConfig.isSeries(carModelCode, "1") && !AppConfig.isSeries(carModelCode, "5")) {
            if ("30".equals(carModelCode)) {
                m = AppConfig.bytesToInt(44, currCarInfo) / 1000d;
            } else if (AppConfig.isSeries(carModelCode, "6")) {
                m = AppConfig.bytesToInt(44, currCarInfo) / 10d;
            } else {
                m = AppConfig.bytesToInt(44, currCarInfo) / 5.711016379455429E7;
            }
        } else {
            m = AppConfig.bytesToInt(44, currCarInfo) / 1000d;
        }
        //需要时上传一次总里程
        if (mileageUploadPending) {
            mileageUploadPending = false;
            RequestParams req = new RequestParams();
            // The token is the user token joined with the device id and encrypted with CryptoUtil,
            // the same scheme the GPS and firmware requests use.
            req.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
            JSONObject json = new JSONObject();
            try {
                json.put("mileageTotal", m);
                json.put("", car.getSn());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            req.put("data", json.toString());

            try {
                HttpClient.post(ApiUrls.uploadMileage, req, new JsonResponseHandler2());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //更新车辆总里程
        m *= speedScale;
        car.setTotalMileage(m);

        viameterText.setText(decimalFormat.format(m));

        // The motor angle is (offset 24 / 100) × (offset 20 / 100); 7000 and 50 give 70 × 0.5 =
        // 35. Outside series 6 it is forced to 0 unless the state from the previous packet is
        // drive.
        double angleMotor = AppConfig.bytesToInt(24, currCarInfo) / 100d * (AppConfig.bytesToInt(20, currCarInfo) / 100d);
        if (!AppConfig.isSeries(carModelCode, "6") && carState != CarState.drive)
            angleMotor = 0;
        if (lastRotation != angleMotor) {
            // The angle is mapped so that 550 equals 180 degrees, pivoting at the horizontal
            // centre and the bottom edge of the view, so going from 0 to 35 turns from 0 to about
            // 11.45 degrees.
            rotateAnimation = new RotateAnimation((float) (180 * (lastRotation / 550)), (float) (180 * (angleMotor / 550)), Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1f);
            rotateAnimation.setDuration(500);
            rotateAnimation.setFillAfter(true);  // 如果设置为true，动画转化结束后被应用
            lastRotation = angleMotor;
            rotateAnimation = null;
        }
        car.setMotorAngle(angleMotor);

        //更新状态
        if (AppConfig.isSeries(carModelCode, "6")){
            // Mode and state are both decoded from the same offset-60 value, in the series-6
            // branch and in the other branch alike.
            driveMode = AppConfig.modeOf(AppConfig.bytesToInt(60, currCarInfo));
            carState = AppConfig.stateOf(AppConfig.bytesToInt(60, currCarInfo));
        } else {
            driveMode = AppConfig.modeOf(AppConfig.bytesToInt(60, currCarInfo));
            carState = AppConfig.stateOf(AppConfig.bytesToInt(60, currCarInfo));
        }
        car.setMode(driveMode);//设置车辆模式
        car.setState(carState);//设置车辆状态
        // Series 1: shutdown offers Boot and Lock; locked shows Unlock with the boot image in its
        // off look; any other state offers Shutdown and disables Lock.
        if (AppConfig.isSeries(carModelCode, "1")) {
            if(carState == CarState.shutdown) {
                bootText.setText(R.string.mycar_main_boot);
                bootImage.setImageResource(R.drawable.mycar_boot_btn);
                bootText.setClickable(true);

                lockImage.setImageResource(R.drawable.mycar_lock_btn);
                lockLayout.setClickable(true);
                lockText.setText(R.string.mycar_main_lock);

                statusImage.setImageResource(R.drawable.mycar_status_btn);
                statusLayout.setClickable(true);
            } else if(carState == CarState.lock) {
                bootText.setText(R.string.mycar_main_boot);
                bootImage.setImageResource(R.drawable.mycar_turnoff_btn);
                bootText.setClickable(false);

                lockImage.setImageResource(R.drawable.mycar_unlock_btn);
                lockLayout.setClickable(true);
                lockText.setText(R.string.mycar_main_unlock);

                statusImage.setImageResource(R.drawable.mycar_status_btn);
                statusLayout.setClickable(true);
            } else {
                bootText.setText(R.string.mycar_main_shutdown);
                bootImage.setImageResource(R.drawable.mycar_boot_btn);
                bootText.setClickable(true);

                lockImage.setImageResource(R.drawable.mycar_lock_press_btn);
                lockLayout.setClickable(false);
                lockText.setText(R.string.mycar_main_lock);

                statusImage.setImageResource(R.drawable.mycar_status_btn);
                statusLayout.setClickable(true);
            }
        } else if (AppConfig.isSeries(carModelCode, "5")){
            // Series 5 follows the series-1 lock rules without a boot button, and its v5 boot
            // button becomes clickable after the first packet.
            if (carState == CarState.shutdown) {
                lockImage.setImageResource(R.drawable.mycar_lock_btn);
                lockLayout.setClickable(true);
                lockText.setText(R.string.mycar_main_lock);

                statusImage.setImageResource(R.drawable.mycar_status_btn);
                statusLayout.setClickable(true);
            } else if(carState == CarState.lock) {//关锁状态
                lockImage.setImageResource(R.drawable.mycar_unlock_btn);
                lockLayout.setClickable(true);
                lockText.setText(R.string.mycar_main_unlock);

                statusImage.setImageResource(R.drawable.mycar_status_btn);
                statusLayout.setClickable(true);
            } else {
                lockImage.setImageResource(R.drawable.mycar_lock_press_btn);
                lockLayout.setClickable(false);
                lockText.setText(R.string.mycar_main_lock);

                statusImage.setImageResource(R.drawable.mycar_status_btn);
                statusLayout.setClickable(true);
            }
            v5BootLayout.setClickable(true);

        } else if (AppConfig.isSeries(carModelCode, "6")) {
            // Series 6: the mode button is enabled, and the lock button toggles between Lock (when
            // unlocked) and Unlock (when locked); any other state leaves the lock button as the
            // previous packet set it.
            modeLayout.setClickable(true);
            if (driveMode == CarMode.bldc) {
                modeImage.setImageResource(R.drawable.mycar_mode_btn);
            } else if (driveMode == CarMode.foc) {
                modeImage.setImageResource(R.drawable.mycar_mode_btn);
            }
            if (carState == CarState.unlock) {
                l6LockImage.setImageResource(R.drawable.mycar_lock_btn);
                l6LockLayout.setClickable(true);
                l6LockText.setText(R.string.mycar_main_lock);
                statusImage.setImageResource(R.drawable.mycar_status_btn);
                statusLayout.setClickable(true);
            } else if (carState == CarState.lock) {//关锁状态
                l6LockImage.setImageResource(R.drawable.mycar_unlock_btn);
                l6LockLayout.setClickable(true);
                l6LockText.setText(R.string.mycar_main_unlock);
                statusImage.setImageResource(R.drawable.mycar_status_btn);
                statusLayout.setClickable(true);
            }
        } else if ("30".equals(carModelCode)) {
            // Model 30: the status button is enabled, and the lock button follows shutdown, locked
            // or running.
            statusImage.setImageResource(R.drawable.mycar_status_btn);//启用状态
            statusLayout.setClickable(true);
            if (carState == CarState.shutdown) {
                l6LockImage.setImageResource(R.drawable.mycar_lock_btn);
                l6LockLayout.setClickable(true);
                l6LockText.setText(R.string.mycar_main_lock);
            } else if(carState == CarState.lock) {
                l6LockImage.setImageResource(R.drawable.mycar_unlock_btn);
                l6LockLayout.setClickable(true);
                l6LockText.setText(R.string.mycar_main_unlock);
            } else {
                l6LockImage.setImageResource(R.drawable.mycar_lock_press_btn);
                l6LockLayout.setClickable(false);
                l6LockText.setText(R.string.mycar_main_lock);
            }
            // 关锁、搬运、骑行状态下控车不可用
            if (carState != CarState.lock && carState != CarState.carry && carState != CarState.drive) {
                controlImage.setImageResource(R.drawable.mycar_control_btn);
                controlLayout.setClickable(true);
            } else {
                controlImage.setImageResource(R.drawable.mycar_control_btn);
                controlLayout.setClickable(false);
            }
        } else {
            // Other models: shutdown disables the mode button and its long click, and any other
            // state enables mode and control.
            if(carState == CarState.shutdown) {//关机状态
                bootText.setText(R.string.mycar_main_boot);
                modeImage.setImageResource(R.drawable.mycar_mode_press_btn);//不可用状态
                modeLayout.setClickable(false);
                modeLayout.setOnLongClickListener(null);
                modeImage.setLongClickable(false);
                statusImage.setImageResource(R.drawable.mycar_status_btn);//启用状态
                statusLayout.setClickable(true);
            } else {//开机状态
                bootText.setText(R.string.mycar_main_shutdown);
                modeLayout.setClickable(true);
                modeImage.setLongClickable(true);
                statusImage.setImageResource(R.drawable.mycar_status_btn);//启用状态
                statusLayout.setClickable(true);
                controlImage.setImageResource(R.drawable.mycar_control_btn);
                controlLayout.setClickable(true);
                if(driveMode == CarMode.rookie || driveMode == CarMode.smoothly) {
                    modeImage.setImageResource(R.drawable.mycar_mode_btn);//启用状态
                } else if(carState == CarState.idle || carState == CarState.drive) {
                    modeImage.setImageResource(R.drawable.mycar_mode_btn);//启用状态
                } else if (carState == CarState.carry){
                    modeImage.setImageResource(R.drawable.mycar_mode_btn);//启用状态
                }
            }
        }

        //每次获取车辆信息后开启定位
        if (!locationClient.isStarted()) {
            locationClient.start();//定位
        }

        //行程
        if (AppConfig.isSeries(carModelCode, "6")) {
            // Series 6 reports the trip itself at offset 72, in tenths.
            double viaMileage = AppConfig.bytesToInt(72, currCarInfo) / 10d;
            car.setTripMileage(viaMileage);//保存当前骑行行程
            journeyText.setText(decimalFormat.format(viaMileage));
        } else {
            // Other models derive the trip: shutdown resets the start to -1 and the trip to 0. The
            // first running packet only records the start, and later packets show the difference
            // rounded to two decimals, so a start of 120.40 and a total of 123.456 show 3.06.
            if (carState == CarState.shutdown) {//关机状态
                if (journeyDistance != 0) {
                    journeyDistance = 0;
                }

                journeyStartDistance = -1;
                journeyText.setText("0.00");//行程
                car.setTripMileage(journeyDistance);
            } else {
                if (journeyStartDistance == -1) {
                    journeyStartDistance = car.getTotalMileage();
                } else {
                    // 已经记录起点之后 更新骑行里程
                    journeyDistance = (new BigDecimal(car.getTotalMileage() - journeyStartDistance)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    journeyText.setText(String.valueOf(journeyDistance));
                    car.setTripMileage(journeyDistance);
                }
            }
        }
        if (AppConfig.isSeries(carModelCode, "6")) {
            // Runs on the first series-6 packet after initialSync has been cleared, which is
            // usually the second packet, and only once per instance because mileageSynced is never
            // set back.
            if (!initialSync && mileageSynced) {
                mileageSynced = false;
                new PasswordVerifyThread(this).start();
            }

            if (initialSync) {
                initialSync = false;

                // The error index comes from offset 96; zero means there is nothing to report, so
                // the method returns without calling the listener.
                int indexFromMonitor = AppConfig.errorIndexOf(AppConfig.bytesToInt(96, currCarInfo));

                if (indexFromMonitor == 0) {
                    return;
                }
                indexSelectListener.onIndexSelected(indexFromMonitor);
            }
        }
        if (AppConfig.isSeries(carModelCode, "5")){
            // Series 5: light state 1 makes the button offer "turn off", and any other value
            // offers "turn on".
            int tail_light = this.car.getLightState();
            if (tail_light == 1){
                v5LightImage.setImageResource(R.drawable.mycar_turnlight_btn);
                v5LightText.setText(R.string.turn_off_light);
            }else{
                v5LightImage.setImageResource(R.drawable.mycar_turnlight_btn);
                v5LightText.setText(R.string.turn_on_light);
            }
            v5LightLayout.setClickable(true);
        }
    }

    /**
     * 开始蓝牙扫描
     */
    public final void startBluetoothScan() {
        // With the adapter switched off the user gets a toast and no scan starts.
        if (!bluetoothAdapter.isEnabled()) {
            Toast.makeText(activity, R.string.bluetooth_no_open, Toast.LENGTH_SHORT).show();
        } else {
           setScanning(true);
        }
    }

    /**
     * 设置扫描状态
     *
     * @param enable
     */
    private void setScanning(boolean enable) {
        // Starting clears the unlock flag, sets both scan flags and schedules StopScanTask 10
        // seconds later on a Handler bound to the calling thread's Looper, so the caller needs a
        // Looper. Stopping only ends the LE scan and leaves the flags to the helpers.
        if (enable) {
            //初始化状态
            unlockSucceeded = false;
            scanning = true;
            scanInProgress = true;
            new Handler().postDelayed(new StopScanTask(this), 10000);
            bluetoothAdapter.startLeScan(scanCallback);
        } else {
            bluetoothAdapter.stopLeScan(scanCallback);
        }
    }

    /**
     * 展示固件更新提示信息方法
     */
    public final void showFirmwareUpdateDialog() {
        // The flag is set here too, so checkFirmwareUpdate does not query the server again after
        // the dialog has been shown.
        firmwareChecked = true;
        firmwareDialog.show();
        firmwareDialog.titleView.setText(R.string.firmware_checkUpdate_title);
        firmwareDialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        //按钮监听处理
        firmwareDialog.confirmView.setOnClickListener(new FirmwareUpgradeClickListener(this));
        firmwareDialog.cancelView.setOnClickListener(new PopupCloseListener(this));
    }

    /**
     * 发送车辆密码,开锁
     */
    final void sendVehicleCode() {
        // ackFlags stays 0 unless some attempt gets a reply, and the finally block sends message
        // 11 on that basis.
        int ackFlags = 0;
        Packet packet = new Packet();
        packet.type = 8;
        packet.subtype = 5;
        packet.code = AppConfig.cmdSendPassword;
        packet.ack = ChannelType.DEFAULT;
        // The stored numeric password for this serial number is sent as six ASCII digits, most
        // significant first, and short numbers get leading zeros: 123456 becomes "123456" and 42
        // becomes "000042".
        int vehicleId = carCodeStore.getPassword(car.getSn());
        int vehicleIdTemp = vehicleId % 10;
        vehicleId /= 10;
        // 按位转为ASCII数字，低位在后
        for (int i = 5; i >= 0; --i) {
            packet.data[i] = (byte) ('0' + vehicleIdTemp);
            vehicleIdTemp = vehicleId % 10;
            vehicleId /= 10;
        }
        packet.data[6] = 0;
        packet.data[7] = 0;
        // A subscriber address is taken so that replies reach this call, and it is removed after
        // the loop.
        int addr = bluetoothLink.addSubscriber();
        // Up to three attempts with a timeout argument of 1000; a null reply retries, and any
        // reply ends the loop. A first byte of 1 posts IndexedName(3, sn) on EventBus and marks
        // the unlock, and any other value sends message 12.
        for (int i = 0; i < 3; ++i) {
            Packet res = bluetoothLink.sendAndReceive(addr, packet, 1000);
            if (res == null) continue;
            if (res.data[0] == 1) {
                EventBus.getDefault().post(new IndexedName(3, car.getSn()));
                unlockSucceeded = true;
                ackFlags = 1;
            } else {
                uiHandler.sendEmptyMessage(12);
                ackFlags = 1;
            }
            break;
        }
        // If removing the subscriber throws, the catch returns, but finally still runs, so message
        // 11 is sent whenever no reply came.
        try {
            bluetoothLink.removeSubscriber(addr);
        } catch (Exception ignored) {
            return;
        } finally {
            if (ackFlags == 0)
                uiHandler.sendEmptyMessage(11);
        }
    }

    /**
     * 发送默认密码校验
     */
    final void verifyVehicleKey() {
        // Same three-attempt exchange as sendVehicleCode, but with the reset-password command and
        // six ASCII '0' digits; an accepted reply sends 13, a rejection 14 and no reply 11.
        int ackFlags = 0;
        Packet packet = new Packet();
        packet.type = 8;
        packet.subtype = 5;
        packet.code = AppConfig.cmdResetPassword;
        packet.ack = ChannelType.DEFAULT;
        for (int i = 0; i < 6; ++i)
            packet.data[i] = '0';
        packet.data[6] = 0;
        packet.data[7] = 0;
        int addr = bluetoothLink.addSubscriber();
        for (int i = 0; i < 3; ++i) {
            Packet res = bluetoothLink.sendAndReceive(addr, packet, 1000);
            if (res == null) continue;
            if (res.data[0] == 1) {
                uiHandler.sendEmptyMessage(13);
                ackFlags = 1;
            } else {
                uiHandler.sendEmptyMessage(14);
                ackFlags = 1;
            }
            break;
        }
        try {
            bluetoothLink.removeSubscriber(addr);
        } catch (Exception ignored) {
            return;
        } finally {
            if (ackFlags == 0)
                uiHandler.sendEmptyMessage(11);
        }
    }

    /**
     * 记录Gps点，满10个上传一次
     *
     * @param latitude     纬度
     * @param latitudeDir  纬度方向
     * @param longitude    经度
     * @param longitudeDir 经度方向
     * @param satelliteNum 卫星数量
     * @param accuracy     精度
     * @param altitude     海拔
     * @param speed        速度
     * @param direction    方向
     * @param positionTime 更新时间
     */
    final synchronized void recordGpsPoint(double latitude, String latitudeDir,
                                     double longitude, String longitudeDir, int satelliteNum, double accuracy,
                                     double altitude, double speed, double direction, String positionTime) {

        // Each call adds one point, and once ten are held the whole list is serialized with Gson
        // into the "gps" field and posted with the encrypted token.
        if (gpsDataList == null) gpsDataList = new ArrayList<>();
        GPSData gpsData = new GPSData();
        gpsData.setLatitude(latitude);
        gpsData.setLatitudeDir(latitudeDir);
        gpsData.setLongitude(longitude);
        gpsData.setLongitudeDir(longitudeDir);
        gpsData.setSatelliteNum(satelliteNum);
        gpsData.setAccuracy(accuracy);
        gpsData.setAltitude(altitude);
        gpsData.setSpeed(speed);
        gpsData.setDirection(direction);
        gpsData.setPositionTime(positionTime);
        gpsDataList.add(gpsData);
        if (gpsDataList.size() >= 10) {
            if (gson == null) gson = new Gson();
            JSONObject hashMapJSON = new JSONObject();
            RequestParams requestParams = new RequestParams();
            requestParams.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
            try {
                hashMapJSON.put("", car.getSn());
                hashMapJSON.put("gps", gson.toJson(gpsDataList).toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requestParams.put("data", hashMapJSON.toString());
            // The list is emptied before the post, so the next point starts a new batch whatever
            // the post's outcome.
            gpsDataList.clear();

            try {
                HttpClient.post(ApiUrls.uploadGps, requestParams, new SimpleJsonResponseHandler());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 固件检测，请求服务器版本信息
     */
    public final synchronized void checkFirmwareUpdate() {
        // Runs at most once per instance and only when the car's update flag is "1"; the flag is
        // set before the token check, so a missing token also uses up the one check.
        if (!firmwareChecked && "1".equals(car.getUpdateFlag())) {
            //只允许检测一次固件更新
            firmwareChecked = true;
            // The current version is read from a fresh preferences store for the user name, keyed
            // by serial number, and passed to VersionCheckResponseHandler for the comparison.
            String currentVersion = new UserDataPreferences(activity, AppConfig.userName).getVersion(car.getSn());
            if (AppConfig.userToken != null) {
                new DeviceInfo();
                RequestParams requestParams = new RequestParams();
                JSONObject hashMap = new JSONObject();
                try {
                    requestParams.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
                    hashMap.put("firmwareType", car.getCarType());
                    hashMap.put("version", currentVersion);
                    requestParams.put("data", hashMap.toString());
                    HttpClient.post(activity, ApiUrls.firmwareVersionUrl, requestParams, new VersionCheckResponseHandler(this, currentVersion));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取车辆固件版本，并决定后续的开锁流程
     */
    static void checkFirmwareVersion(CarConnectionActivity connection) {
        // Decides how an unlock proceeds after connecting. ackFlags turns to 1 once any reply is
        // handled, so message 11 is sent only when all three attempts get no reply.
        int ackFlags = 0;
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = AppConfig.QUERY_CODE;
        packet.subtype = 5;
        // The query goes on the ALTERNATE channel, and its reply must carry extra bytes, because
        // the version is read from them.
        packet.ack = ChannelType.ALTERNATE;
        packet.data[0] = 32;
        packet.data[1] = 0;
        packet.data[2] = 0;
        packet.data[3] = 0;
        packet.data[4] = 0;
        packet.data[5] = 0;
        packet.data[6] = 0;
        packet.data[7] = 0;
        // An attempt only counts as answered when the reply and its extra bytes are both present;
        // otherwise attempt grows, and the loop ends after three.
        int addr = connection.bluetoothLink.addSubscriber();
        int attempt = 0;
        while (attempt < 3) {
            Packet res = connection.bluetoothLink.sendAndReceive(addr, packet, 1000);
            if (res == null || res.extra == null) {
                attempt++;
                continue;
            }
            // The version int at offset 24 of the extra bytes is split into three fields: the top
            // byte, the next byte, and the low 16 bits. The formatted text is stored per serial
            // number.
            int version = AppConfig.bytesToInt(24, res.extra);
            String versionText = String.format("", version >> 24, version >> 16 & 0xff, version & 0xffff);
            connection.carCodeStore.setVersion(connection.car.getSn(), versionText);
            // The version text is compared with String.compareTo, character by character. Versions
            // up to the legacy one unlock without a password, except on series 0.
            if (versionText.compareTo(AppConfig.LEGACY_VERSION) <= 0 && !AppConfig.isSeries(connection.carModelCode, "0")) {
                EventBus.getDefault().post(new IndexedName(3, connection.car.getSn()));
                connection.unlockSucceeded = true;
                ackFlags = 1;
            } else if (connection.carCodeStore.getPassword(connection.car.getSn()) == -1) {
                connection.scanning = false;
                connection.uiHandler.sendEmptyMessage(8);
                ackFlags = 1;
            } else if (connection.carCodeStore.getPassword(connection.car.getSn()) == -2) {
                connection.verifyVehicleKey();
                ackFlags = 1;
            } else {
                // The nested call uses its own subscriber and sends its own 11 when it gets no
                // reply, so ackFlags is set here to avoid a second message.
                connection.sendVehicleCode();
                ackFlags = 1;
            }
            break;
        }
        // The subscriber is removed whichever branch ran; if removal throws, finally still decides
        // on message 11.
        try {
            connection.bluetoothLink.removeSubscriber(addr);
        } catch (Exception ignored) {
            return;
        } finally {
            if (ackFlags == 0) {
                connection.uiHandler.sendEmptyMessage(11);
            }
        }
    }
}
