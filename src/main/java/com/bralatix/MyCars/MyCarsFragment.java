/*
 * Hosts the car pager screen. onCreateView wires the views and add-car listeners, records
 * Bluetooth LE support, configures the shared location client and registers a car-update receiver,
 * then queues message 1 so CarListHandler builds one CarConnectionActivity per car. carList,
 * carViews and currentIndex are package state that the listeners, handler and receiver read and
 * change; carViews follows carList's order, so one index addresses both. Returning from
 * CarManagerActivity with result 1 rebuilds or reselects cars, and the lifecycle methods release
 * the car views and the receiver.
 */
package com.bralatix.MyCars;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mobstat.StatService;
import com.bralatix.MyCars.Map.CoordinateHelper;
import com.bralatix.model.indexed.IndexedName;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.MyApplication;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 我的车Fragment
 */
public final class MyCarsFragment extends Fragment {
    private View rootView;
    LayoutInflater inflater;
    FragmentActivity activity;

    /**
     * Size of the default display in pixels, read in onCreateView; screenWidth is passed to every
     * CarConnectionActivity.
     */
    int screenWidth, screenHeight;
    // TextView
    TextView modelText;
    TextView carNameText;

    // LinearLayout
    LinearLayout addCarLayout;

    // ImageButton
    private ImageButton addBtn;
    private ImageButton addCarButton;
    private TextView addCarText;

    // ViewPager
    PagerItemAdapter pagerAdapter;
    private ViewPager viewPager;

    LocationClient locationClient;
    CoordinateHelper mapHelper;

    /**
     * Preferences helper keyed by AppConfig.userName. Here it persists Bluetooth support and the
     * current car number.
     */
    UserDataPreferences bluetoothHelper;
    /**
     * created is set at the end of onCreateView and bluetoothChecked on the first check. Together
     * they let checkBluetooth prompt at most once, and only after the view exists.
     */
    private boolean created = false;
    private boolean bluetoothChecked = false;

    /**
     * 车辆数据列表
     */
    ArrayList<CarData> carList = CarManager.getInstance().getCars();
    /**
     * 车辆视图列表
     */
    ArrayList<CarConnectionActivity> carViews = new ArrayList<CarConnectionActivity>();
    /**
     * 车辆列表索引
     */
    int currentIndex = 0;

    // 地图接口
    private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private String coordType = "";

    // 广播接收器
    private BroadcastReceiver carReceiver = new MyCarsReceiver(this);

    // 更新主界面消息处理
    Handler handler = new CarListHandler(this);

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view is returned unattached and its layout
        // params are not resolved against the container.
        this.rootView = inflater.inflate(R.layout.mycars_main_fragment, null);
        this.inflater = inflater;
        this.activity = this.getActivity();
        // Both values describe the whole display, not the fragment's container.
        this.screenWidth = this.getActivity().getWindowManager()
                .getDefaultDisplay().getWidth();
        this.screenHeight = this.getActivity().getWindowManager()
                .getDefaultDisplay().getHeight();

        // 初期化图标及标题
        this.modelText = (TextView) this.rootView.findViewById(R.id.modelIv);
        this.carNameText = (TextView) this.rootView.findViewById(R.id.carNameTv);
        // 添加车辆相关
        this.addCarLayout = (LinearLayout) this.rootView
                .findViewById(R.id.addCarLinearLayout);
        this.addCarButton = (ImageButton) this.rootView
                .findViewById(R.id.addCarBtn);
        this.addCarButton.setOnClickListener(new AddCarButtonListener(this));

        this.addCarText = (TextView) this.rootView
                .findViewById(R.id.addCarTextView);
        this.addCarText.setOnClickListener(new AddCarTextListener(this));

        this.addBtn = (ImageButton) this.rootView.findViewById(R.id.addBtn);
        this.addBtn.setOnClickListener(new AddBtnListener(this));

        this.viewPager = (ViewPager) this.rootView
                .findViewById(R.id.mycarsViewpaper);

        // 载入登陆信息
        AppPreferences appPreferences = new AppPreferences(this.getActivity());
        // bluetoothHelper is built right after this call and reads AppConfig.userName.
        appPreferences.loadLoginInfo();

        this.bluetoothHelper = new UserDataPreferences(activity,
                AppConfig.userName);// 数据库对象

        // Use this check to determine whether BLE is supported on the device.
        // Then
        // you can selectively disable BLE-related features.
        if (!this.activity.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this.activity, R.string.bluetooth_no_support,
                    Toast.LENGTH_SHORT).show();
            AppConfig.bluetoothSupported = false;
            this.bluetoothHelper.saveBluetoothSupport();
        } else {
            // The feature flag alone is not enough: the adapter can still be null, and that case
            // is treated as no support. Every branch stores the outcome in
            // AppConfig.bluetoothSupported and persists it; the add and page listeners consult
            // that flag.
            final BluetoothManager bluetoothManager = (BluetoothManager) this.activity
                    .getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();

            // Checks if Bluetooth is supported on the device.
            if (bluetoothAdapter == null) {
                Toast.makeText(this.activity, R.string.bluetooth_no_support,
                        Toast.LENGTH_SHORT).show();
                AppConfig.bluetoothSupported = false;
                this.bluetoothHelper.saveBluetoothSupport();
            } else {
                AppConfig.bluetoothSupported = true;
                this.bluetoothHelper.saveBluetoothSupport();
            }
        }

        // 定位设置
        this.mapHelper = new CoordinateHelper();
        // Takes the application-wide location client, so the options set below apply to every
        // holder of it, including each CarConnectionActivity.
        this.locationClient = ((MyApplication) activity.getApplication()).locationClient;
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(this.locationMode);
        option.setCoorType(this.coordType);
        option.setScanSpan(10000);
        option.setIsNeedAddress(false);
        this.locationClient.setLocOption(option);

        // The message is queued rather than handled inline. CarListHandler calls
        // pagerAdapter.notifyDataSetChanged, and pagerAdapter is only assigned on the next lines.
        this.handler.sendEmptyMessage(1);
        this.pagerAdapter = new PagerItemAdapter(this);
        this.viewPager.setAdapter(pagerAdapter);
        // Page selection is handled by CarPageChangeListener, which updates currentIndex.
        this.viewPager.setOnPageChangeListener(new CarPageChangeListener(this));

        // 注册车辆更新广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConfig.carUpdateAction);
        // Registered on the activity and unregistered in onDestroyView, so each view creation is
        // paired with one destruction.
        this.activity.registerReceiver(carReceiver, intentFilter);
        this.created = true;

        return this.rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onCreateView; a second unregister without a new
        // registration would throw IllegalArgumentException.
        this.activity.unregisterReceiver(carReceiver);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each car view is stopped and then released; the IndexedName(0, "") event is posted after
        // all of them.
        for (CarConnectionActivity carView : this.carViews) {
            carView.stopMonitoring();
            carView.release();
        }

        EventBus.getDefault().post(new IndexedName(0, ""));
    }

    @Override
    public final void onResume() {
        // Paired with StatService.onPause in onPause.
        StatService.onResume(this);
        super.onResume();
    }

    @Override
    public final void onPause() {
        StatService.onPause(this);
        super.onPause();
    }

    /**
     * 获取附加数据updataMainFlag
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        // Only request 0 from the add listeners with result code 1 is handled. Request 2 from
        // checkBluetooth and any other result go straight to the superclass.
        if (requestCode == 0 && resultCode == 1) {
            // 如果更新了车辆信息(添加了车辆？或者移除了车辆或者修改车辆名称，则重新更新数据)
            boolean updataFlag = data.getBooleanExtra("updataMainFlag", false);
            // Old views are stopped and released before the list is cleared, so monitoring does
            // not keep running on a discarded view.
            if (updataFlag) {
                for (CarConnectionActivity carView : this.carViews) {
                    carView.stopMonitoring();
                    carView.release();
                }
                this.carViews.clear();
                // New views are built from the current carList contents, index by index, in the
                // same way as CarListHandler.
                for (int i = 0; i < this.carList.size(); i++) {
                    CarConnectionActivity carView = new CarConnectionActivity(inflater,
                            activity, screenWidth, i, bluetoothHelper,
                            locationClient, this.carList.get(i));
                    this.carViews.add(carView);
                }
                // A fresh adapter and a reset to index 0 keep the pager from pointing past a
                // shorter list. For example, if page 2 of 3 is selected and two cars are removed,
                // index 0 is still valid.
                this.pagerAdapter = new PagerItemAdapter(this);
                this.viewPager.setAdapter(pagerAdapter);
                this.currentIndex = 0;
                AppConfig.currentCarIndex = this.currentIndex;
                EventBus.getDefault().post(new IndexedName(1, ""));
                this.bluetoothHelper.saveCarNum();
                if (this.carList.size() == 0) {
                    // 没车的时候
                    this.addCarLayout.setVisibility(View.VISIBLE);
                    this.carNameText.setText(R.string.mycar_main_title);
                    this.showModelName("");
                } else {
                    this.addCarLayout.setVisibility(View.GONE);
                    this.carViews.get(this.currentIndex).startMonitoring();
                    // 设置车辆名称
                    if (this.carList.get(this.currentIndex).getCarName() != null) {
                        this.carNameText.setText(this.carList.get(
                                this.currentIndex).getCarName());
                    } else {
                        this.carNameText.setText("");
                    }
                    // 设置车型名称
                    if (TextUtils.isEmpty(this.carList.get(this.currentIndex)
                            .getCarTypeName())) {
                        if (this.carList.get(this.currentIndex).getSn() != null) {
                            this.showModelName(this.carList.get(
                                    this.currentIndex).getSn());
                        } else {
                            this.showModelName("");
                        }
                    } else {
                        this.modelText.setText(this.carList.get(
                                this.currentIndex).getCarTypeName());
                    }

                }
            }

            // position defaults to -1 when absent, which leaves the selection as it is. Otherwise
            // the pager jumps to that car and the index is stored. This runs after any rebuild, so
            // a given position wins over the reset to 0.
            int index = data.getIntExtra("position", -1);
            if (index != -1) {
                this.currentIndex = index;
                this.viewPager.setCurrentItem(this.currentIndex);
                AppConfig.currentCarIndex = this.currentIndex;
                this.bluetoothHelper.saveCarNum();
            }

            // The bound check avoids calling get on an empty carViews.
            if (this.currentIndex < this.carViews.size()) {
                this.carViews.get(this.currentIndex).startMonitoring();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Chooses modelText's text by comparing the code against a fixed chain of codes. It calls
     * equals on modelcode, so null throws NullPointerException, which is why callers pass an empty
     * code in place of a null serial.
     */
    final void showModelName(String modelcode) {
        if (modelcode.equals("")) {
            this.modelText.setText("");
        } else if (modelcode.equals("")) {
            this.modelText.setText("");
        } else if (modelcode.equals("")) {
            this.modelText.setText("");
        } else if (modelcode.equals("")) {
            this.modelText.setText("");
        } else if (modelcode.equals("")) {
            this.modelText.setText("");
        } else if (modelcode.equals("")) {
            this.modelText.setText("");
        } else if (modelcode.equals("")) {
            this.modelText.setText("");
        } else if (modelcode.equals("")) {
            this.modelText.setText("");
        } else if ("".equals(modelcode)) {
            this.modelText.setText("");
        } else if ("".equals(modelcode)) {
            this.modelText.setText("");
        } else if ("".equals(modelcode)) {
            this.modelText.setText("");
        } else if ("".equals(modelcode)) {
            this.modelText.setText("");
        } else if ("".equals(modelcode)) {
            this.modelText.setText("");
        } else if ("".equals(modelcode)) {
            this.modelText.setText("");
        } else if ("".equals(modelcode)) {
            this.modelText.setText("");
        } else if ("".equals(modelcode)) {
            this.modelText.setText("");
        } else if ("".equals(modelcode)) {
            this.modelText.setText("");
        } else if ("".equals(modelcode)) {
            this.modelText.setText("");
        } else if ("".equals(modelcode)) {
            this.modelText.setText("Lively");
        } else {
            this.modelText.setText("");
        }
    }

    /**
     * Synchronized so that two callers cannot both pass the bluetoothChecked guard. The first call
     * after onCreateView, on a device with Bluetooth support, asks the system to enable Bluetooth
     * with request code 2 if the adapter is off; later calls do nothing.
     */
    public final synchronized void checkBluetooth() {
        if (!bluetoothChecked && created && AppConfig.bluetoothSupported) {
            this.bluetoothChecked = true;
            // getAdapter is not null-checked here. This relies on bluetoothSupported being true
            // only when an adapter was found.
            BluetoothAdapter bluetoothAdapter = ((BluetoothManager) this.activity
                    .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
            // Ensures Bluetooth is enabled on the device. If Bluetooth is not
            // currently enabled,
            // fire an intent to display a dialog asking the user to grant
            // permission to enable it.
            if (!bluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(
                        BluetoothAdapter.ACTION_REQUEST_ENABLE);
                this.startActivityForResult(enableBtIntent, 2);
            }
        }
    }
}
