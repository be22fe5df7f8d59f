/*
 * A screen that scans for Bluetooth LE devices, connects to a chosen one, and takes it through
 * querying, activation and server binding. Scanning is switched by setScanning from onResume,
 * onPause, the Bluetooth-enable result and several helpers. The static helpers take the activity
 * as an argument and are driven by listeners, runnables and the message handler. connectDevice
 * hands off to a waiting thread, queryCarInfo and checkActivation poll the device with retries and
 * report through handler messages, and syncCar posts the car to the bind URL. The state these
 * helpers share, such as selectedDevice, car, snBytes and the connected and scanRequested flags,
 * is kept in package-visible fields.
 */
package com.bralatix.MyCars;

import com.loopj.android.http.RequestParams;
import android.view.ViewGroup;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.network.GsonRequest;
import com.bralatix.network.RequestManager;
import com.bralatix.javaBean.Activate.IsCarActiveResponse;
import com.bralatix.javaBean.SnRequest;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.bralatix.util.InputPasswordDialog;
import com.bralatix.util.LocalCarManager;
import com.bralatix.util.SelectCarDialog;
import com.bralatix.util.UserDataPreferences;
import com.bralatix.ui.dialog.ConfirmDialog;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDevicesActivity extends BaseActivity {
    /**
     * Created again in onCreate when Bluetooth is supported. It is cleared on each resume and
     * after Bluetooth is enabled, just before a new scan starts.
     */
    ArrayList<ScanResult> devices;
    LayoutInflater inflater;
    RelativeLayout progressLayout;
    BluetoothDevice selectedDevice = null;
    BleManager connection;
    DeviceListAdapter deviceAdapter;
    /**
     * Subscriber id obtained from BleManager in onCreate. Both polling helpers pass it to every
     * sendAndReceive call.
     */
    int deviceIndex;
    CarData car;
    int dialogWidth;
    String s;
    UserDataPreferences resultDialog;
    SnRequest snRequest;//用户输入sn码请求的协议
    InputPasswordDialog inputDialog;
    ConfirmDialog resetDialog;
    byte[] snBytes;//汽车的sn码
    /**获取本地APP保存的汽车列表*/
    ArrayList<CarData> cars = CarManager.getInstance().getCars();
    /**
     * Both flags are reset together, by onResetScanState and by onDestroy.
     */
    Boolean connected = false;
    Boolean scanRequested = false;
    private ListView deviceList;
    private ImageButton backButton;
    private ImageButton refreshButton;
    /**
     * Receives what-code 1 with the reply packet from queryCarInfo. It receives what-code 6 from
     * queryCarInfo and checkActivation when all of their retries go unanswered.
     */
    Handler handler = new BluetoothMessageHandler(this);

    private BluetoothAdapter bluetoothAdapter;
    /**
     * Set only when Bluetooth is supported. setScanning passes this same instance to both
     * startLeScan and stopLeScan.
     */
    private BluetoothAdapter.LeScanCallback scanCallback;

    static void startCarSync(SearchDevicesActivity activity, CarData data) {
        activity.syncCar(data);
    }

    /**连接选中的蓝牙设备*/
    static void connectDevice(SearchDevicesActivity activity) {
        // The device is recorded in AppConfig and scanning is stopped before connect() is called.
        // WaitForConnectRunnable then runs on its own thread, not on the caller's thread.
        com.bralatix.util.AppConfig.connectedDevice = activity.selectedDevice;
        activity.connected = true;
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.setScanning(false);
        activity.connection.connect(activity.selectedDevice);
        new Thread(new WaitForConnectRunnable(activity)).start();
    }

    /**查询汽车信息，最多重试3次*/
    static void queryCarInfo(SearchDevicesActivity activity) {
        // Blocks its caller: each attempt waits up to 2000 ms, so three unanswered attempts take
        // about 6 seconds before what-code 6 is sent. The first non-null reply is forwarded as
        // what-code 1, with the packet as the message object, and ends the loop.
        boolean received = true;
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = com.bralatix.util.AppConfig.QUERY_CODE;
        packet.subtype = 5;
        packet.ack = com.bralatix.util.ChannelType.DEFAULT;
        packet.data[0] = 33;
        packet.data[1] = 0;
        packet.data[2] = 0;
        packet.data[3] = 2;
        packet.data[4] = 0;
        packet.data[5] = 0;
        packet.data[6] = 0;
        packet.data[7] = 0;
        // retry counts unanswered attempts. Attempts 0, 1 and 2 are sent, and when retry reaches 3
        // received becomes false.
        int retry = 0;
        while (true) {
            if (retry >= 3) {
                received = false;
                break;
            }
            Packet reply = activity.connection.sendAndReceive(activity.deviceIndex, packet, 2000);
            if (reply != null) {
                activity.handler.obtainMessage(1, reply).sendToTarget();
                break;
            }
            retry++;
        }
        if (!received) {
            activity.handler.sendEmptyMessage(6);
        }
    }

    static void showPasswordDialog(SearchDevicesActivity activity) {
        // show() comes before getWindow().setLayout so the width applies to the window that was
        // just created. The field is then limited to 6 characters and cleared, and the three
        // buttons are rebound each time the dialog opens.
        activity.inputDialog.show();
        activity.inputDialog.getWindow().setLayout(activity.dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.inputDialog.passwordInput.setInputType(18);
        activity.inputDialog.passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        activity.inputDialog.passwordInput.setText("");
        activity.inputDialog.okButton.setOnClickListener(new PasswordConfirmClickListener(activity));
        activity.inputDialog.cancelButton.setOnClickListener(new CancelPasswordClickListener(activity));
        activity.inputDialog.clearButton.setOnClickListener(new PasswordForgetListener(activity));
    }

    /**清除连接和扫描标记*/
    static void onResetScanState(SearchDevicesActivity activity) {
        activity.connected = false;
        activity.scanRequested = false;
    }

    /**固件版本不支持添加*/
    static void onShowUnsupportedVersion(SearchDevicesActivity activity) {
        onResetScanState(activity);
        Toast.makeText(activity, R.string.mycar_search_version_unsupported, Toast.LENGTH_SHORT).show();
    }

    static void startScan(SearchDevicesActivity activity) {
        activity.setScanning(true);
    }

    static void handleConnectFailure(SearchDevicesActivity activity) {
        // The checks run in order and only the first failing one acts: discovery failure, then an
        // unavailable service, then a lost connection. Only the unavailable-service case also
        // finishes the activity. If all three checks pass, nothing happens.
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

    /**查询汽车是否已激活，最多重试5次*/
    static void checkActivation(SearchDevicesActivity activity) {
        // Makes up to five attempts of 1000 ms each. A null reply counts as a miss, while any
        // reply is handled and ends the loop. When reply.data[0] is 1, the helper disconnects,
        // resumes scanning, and then binds the car on the server or, for a guest, saves it
        // locally. Otherwise it opens ActivateActivity with the car and its SN bytes, but only
        // when AppConfig.networkConnected or the other check in that condition is true.
        boolean received = true;
        Packet packet = new Packet();
        packet.type = 8;
        packet.code = com.bralatix.util.AppConfig.activationQueryCommand;
        packet.subtype = 5;
        packet.ack = com.bralatix.util.ChannelType.DEFAULT;
        int retry = 0;
        while (true) {
            if (retry >= 5) {
                received = false;
                break;
            }
            Packet reply = activity.connection.sendAndReceive(activity.deviceIndex, packet, 1000);
            if (reply == null) {
                retry++;
                continue;
            }
            // The progress overlay is hidden as soon as any reply arrives, before the reply is
            // inspected.
            activity.progressLayout.setVisibility(View.GONE);
            if (reply.data[0] == 1) {
                activity.connection.disconnect();
                activity.connection.close();
                activity.setScanning(true);
                if (!com.bralatix.util.AppConfig.isGuest) {
                    activity.syncCar(activity.car);
                } else {
                    LocalCarManager.getInstance().save(activity);
                }
            } else if (com.bralatix.util.AppConfig.networkConnected || com.handmark.pulltorefresh.library.d.a(activity)) {
                Intent intent = new Intent(activity, ActivateActivity.class);
                intent.putExtra("", activity.car);
                intent.putExtra("", activity.snBytes);
                activity.startActivity(intent);
            }
            break;
        }
        if (!received) {
            activity.handler.sendEmptyMessage(6);
        }
    }

    static void requestCarActiveState(SearchDevicesActivity activity) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        // Queues snRequest on the shared RequestManager. The result goes to IsCarActiveListener
        // and errors go to NetworkErrorListener.
        GsonRequest request = new GsonRequest<>(activity, com.bralatix.util.ApiUrls.isCarActiveUrl, activity.snRequest,
                IsCarActiveResponse.class, new IsCarActiveListener(activity), new NetworkErrorListener(activity));
        RequestManager.getInstance().add(request);
    }

    static void showResetDialog(SearchDevicesActivity activity) {
        // Same sequence as the password dialog: show first so the width applies, then set the
        // title and rebind confirm and cancel.
        activity.resetDialog.show();
        activity.resetDialog.getWindow().setLayout(activity.dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.resetDialog.titleView.setText(R.string.bluetooth_password_reset_whether);
        activity.resetDialog.confirmView.setOnClickListener(new DismissDialogsClickListener(activity));
        activity.resetDialog.cancelView.setOnClickListener(new DismissDialogClickListener(activity));
    }

    static void requestPasswordReset(SearchDevicesActivity activity) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        RequestParams requestparam = new RequestParams();
        // Builds the token the same way as syncCar: the user token followed by the device id,
        // encrypted with CryptoUtil.
        requestparam.put("token", CryptoUtil.encrypt(com.bralatix.util.AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
        try {
            HttpClient.get(com.bralatix.util.ApiUrls.resetPasswordUrl, requestparam, new CarOwnerCheckHandler(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**重新连接，20秒后检查是否超时*/
    static void reconnect(SearchDevicesActivity activity) {
        // A Handler created with no argument is bound to the calling thread's Looper, so this has
        // to be called on a thread that has one, such as the UI thread. After 20000 ms,
        // StopScanRunnable runs on that thread.
        activity.scanRequested = true;
        activity.connection.connect(activity.selectedDevice);
        new Thread(new ConnectDeviceRunnable(activity)).start();
        new Handler().postDelayed(new StopScanRunnable(activity), 20000L);
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        this.setContentView(R.layout.mycar_search_activity);
        // devices is created even when Bluetooth is unsupported. In that case connection,
        // bluetoothAdapter, deviceAdapter, the dialogs and scanCallback stay null, and onResume,
        // onPause and onDestroy check AppConfig.bluetoothSupported before using them.
        devices = new ArrayList<ScanResult>();
        this.inflater = this.getLayoutInflater();
        deviceList = (ListView) findViewById(R.id.listview);
        backButton = (ImageButton) this.findViewById(R.id.backBtn);
        refreshButton = (ImageButton) this.findViewById(R.id.refreshBtn);
        progressLayout = (RelativeLayout) this.findViewById(R.id.progressLayout);
        // The overlay gets a click listener that does nothing, which consumes taps so the views
        // beneath it cannot be used while progress is showing.
        progressLayout.setOnClickListener(new NoOpClickListener());
        backButton.setOnClickListener(new FinishClickListener(this));

        refreshButton.setOnClickListener(new ClearListClickListener(this));

        if (!com.bralatix.util.AppConfig.bluetoothSupported) {
            /*显示一条不支持蓝牙的信息*/
            Toast.makeText(this, R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show();
        } else {
            this.connection = BleManager.getInstance();
            this.bluetoothAdapter = BleManager.init(this);
            this.devices = new ArrayList<ScanResult>();
            this.deviceAdapter = new DeviceListAdapter(this, (byte) 0);

            this.deviceList.setAdapter(this.deviceAdapter);

            //订阅蓝牙辅助类的信息
            deviceIndex = BleManager.getInstance().addSubscriber();

            //获取屏幕的宽度用于控制pop view的宽度
            dialogWidth = getWindowManager().getDefaultDisplay().getWidth();

            new SelectCarDialog(this);
            inputDialog = new InputPasswordDialog(this);
            resetDialog = new ConfirmDialog(this);
        }
        if (com.bralatix.util.AppConfig.bluetoothSupported)
        {
            this.scanCallback = new LeScanCallbackImpl(this);
        }
        resultDialog = new com.bralatix.util.UserDataPreferences(this, com.bralatix.util.AppConfig.userName);
        snRequest = new SnRequest();
        new IsCarActiveResponse();
        // Cleared at creation so the first onResume does not bind a car left pending by an earlier
        // screen.
        com.bralatix.util.AppConfig.carSyncPending = false;

    }


    @Override
    protected void onResume() {
        super.onResume();

        if(com.bralatix.util.AppConfig.bluetoothSupported){
            // If Bluetooth is off, the system enable prompt is started with request code 1, and
            // scanning waits for onActivityResult. If it is on, the list is emptied and a new scan
            // starts on every resume.
            if (!this.bluetoothAdapter.isEnabled()) {
                Intent localIntent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
                this.startActivityForResult(localIntent, 1);
            }

            else{
                this.devices.clear();
                this.deviceAdapter.notifyDataSetChanged();
                setScanning(true);
            }
        }
        if(com.bralatix.util.AppConfig.carSyncPending){


            // The flag is cleared before syncCar so a later resume does not bind the same car
            // again.
            com.bralatix.util.AppConfig.carSyncPending = false;
           syncCar(car);

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_CANCELED is 0, so a refused enable prompt closes the screen. RESULT_OK is -1, and
        // in that case the list is reset and scanning starts.
        if ((requestCode == 1) && (resultCode == 0)) {
            finish();
        }
        /** 蓝牙开启后刷新设备列表并重新扫描 */
        else if ((requestCode == 1) && (resultCode == -1)) {

            this.devices.clear();
            this.deviceAdapter.notifyDataSetChanged();
            setScanning(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onPause(){
        super.onPause();
        if(com.bralatix.util.AppConfig.bluetoothSupported){
            // Scanning stops whenever the screen leaves the foreground. onResume starts it again.
            setScanning(false);
        }

    }

    @Override
    protected void onDestroy(){
        super.onDestroy();

        if(com.bralatix.util.AppConfig.bluetoothSupported){
            this.connected = false;
            this.scanRequested = false;
            // Disconnects, clears the subscriber registrations, and drops the device reference
            // that connectDevice stored in AppConfig.
            BleManager.getInstance().disconnect();
            BleManager.getInstance().clearSubscribers();

            com.bralatix.util.AppConfig.connectedDevice = null;
        }
    }

    /**
     * bluetoothAdapter and scanCallback are set only when Bluetooth is supported. Call this only
     * in that case.
     */
    private void setScanning(boolean flag){
        if(flag){
            bluetoothAdapter.startLeScan(scanCallback);
        }
        else{
            bluetoothAdapter.stopLeScan(scanCallback);
        }

    }

    private void syncCar(CarData car){
        // Shows progress, then posts the car's fields as a JSON string under "data", along with
        // the encrypted token, to the bind URL. CarBindResponseHandler receives the response
        // together with the car.
        this.progressLayout.setVisibility(View.VISIBLE);
        RequestParams requestparam = new RequestParams();
        JSONObject jsonobject = new JSONObject();
        try {
            jsonobject.put("", car.getSn());
            jsonobject.put("", car.getAddress());
            jsonobject.put("", car.getCarType());
            jsonobject.put("", car.getCarName());
            jsonobject.put("connectType", car.getConnectType());
            jsonobject.put("batteryType",car.getBatteryType());

        }
        catch (JSONException e1){
            // A JSONException is only printed. The request is still sent with the fields that were
            // added before it.
            e1.printStackTrace();
        }
        requestparam.put("data", jsonobject.toString());
        requestparam.put("token", CryptoUtil.encrypt((new StringBuilder(String.valueOf(com.bralatix.util.AppConfig.userToken))).append(DeviceInfo.getDeviceId()).toString()));
        try {
            HttpClient.post(com.bralatix.util.ApiUrls.bindCarUrl, requestparam, new CarBindResponseHandler(this, car));
        }
        catch (Exception e){
            e.printStackTrace();
        }

    }


}
