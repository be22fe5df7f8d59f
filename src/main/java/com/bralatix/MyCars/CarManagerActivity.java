/*
 * Manages the user's car list. onCreate wires the views and listeners, posts the empty-state
 * message and calls refreshCars. That method either loads the local table for guests through
 * parseHandler or requests the list from the server. Rename and delete go through
 * sendCarOperation. Adding a car marks updateMainFlag so the main page rebuilds on return. cars is
 * the same ArrayList that CarManager holds, so changes to it are seen by every screen that reads
 * CarManager.
 */
package com.bralatix.MyCars;

import com.loopj.android.http.RequestParams;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 车辆管理：车辆列表的加载、改名、删除，添加车辆入口；返回时告诉我的车页面是否需要重建
 */
public final class CarManagerActivity extends BaseActivity {
    static final String TAG = CarManagerActivity.class.getSimpleName();

    /** 主页面使用的车辆列表 */
    ArrayList<CarData> cars = CarManager.getInstance().getCars();
    /** 服务器返回的车辆列表 */
    ArrayList<CarData> loadedCars = new ArrayList<CarData>();
    CarListAdapter carAdapter;
    ListView carListView;
    Handler emptyHandler = new CarListEmptyHandler(this);
    Handler parseHandler = new CarDataParseHandler(this);
    LinearLayout emptyLayout;
    LinearLayout progressLayout;
    LinearLayout loadingLayout;
    ImageButton addButton;
    ImageButton backButton;
    /** 车辆列表有变化，返回后主页面需要重建 */
    boolean updateMainFlag = false;
    LayoutInflater inflater;
    int dialogWidth;

    /** 改名对话框及其控件（控件在对话框onCreate时赋值） */
    CarManagerInputDialog modifyDialog;
    TextView confirmTextView;
    TextView cancelTextView;
    EditText nameEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycar_manager_activity);
        this.inflater = getLayoutInflater();
        // The dialog width is four fifths of the screen width, so a 1080-pixel-wide display gives
        // 864.
        this.dialogWidth = getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;

        this.carListView = (ListView) findViewById(R.id.carListView);
        this.emptyLayout = (LinearLayout) findViewById(R.id.emptyLinearLayout);
        this.progressLayout = (LinearLayout) findViewById(R.id.progressLinearLayout);
        this.loadingLayout = (LinearLayout) findViewById(R.id.loadingLinearLayout);
        this.addButton = (ImageButton) findViewById(R.id.addBtn);
        this.backButton = (ImageButton) findViewById(R.id.backBtn);
        CarManagerClickListener clickListener = new CarManagerClickListener(this);
        this.addButton.setOnClickListener(clickListener);
        this.backButton.setOnClickListener(clickListener);

        this.modifyDialog = new CarManagerInputDialog(this, this);

        this.carAdapter = new CarListAdapter(this);
        this.carListView.setAdapter(this.carAdapter);
        this.emptyHandler.sendEmptyMessage(0);
        refreshCars();
    }

    /**
     * 车辆列表有变化：返回时主页面重建车辆页
     */
    final void markCarListChanged() {
        // Only raises the flag. Reloading the list is left to refreshCars.
        this.updateMainFlag = true;
    }

    /**
     * 从服务器重新获取车辆列表；游客读本地车辆表
     */
    final void refreshCars() {
        // Guests, or a session with no token, never reach the server. The local table is loaded
        // through message 5, the empty state is posted again, and the progress layout is not
        // shown.
        if (AppConfig.isGuest || AppConfig.userToken == null) {
            this.parseHandler.sendEmptyMessage(5);
            this.emptyHandler.sendEmptyMessage(0);
            return;
        }
        this.progressLayout.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        // The token is the encrypted concatenation of the user token and the device id.
        // sendCarOperation builds the same value.
        params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
        try {
            HttpClient.get(ApiUrls.carListUrl, params, new CarListLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 车辆操作（改名、删除）：成功后由CarOperationCallback刷新列表
     */
    final void sendCarOperation(String url, CarData car, String carName) {
        this.loadingLayout.setVisibility(View.VISIBLE);
        RequestParams params = new RequestParams();
        params.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
        JSONObject json = new JSONObject();
        try {
            json.put("userCarId", car.getUserCarId());
            json.put("sn", car.getSn());
            // carName is null for a delete, as DeleteClickListener passes it, so the body then
            // holds only userCarId and sn.
            if (carName != null) {
                json.put("carName", carName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The car fields travel as one JSON string in the data parameter, next to the token.
        params.put("data", json.toString());
        try {
            HttpClient.post(url, params, new CarOperationCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加车辆成功后重新获取列表
        if (requestCode == 0 && resultCode == 3) {
            markCarListChanged();
            refreshCars();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through the back button's listener so both ways out run the same
            // code. Returning true skips the default key handling.
            this.backButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
