/*
 * Backs a grid of car feature tiles and decides, for each tile, whether a tap opens the feature or
 * a purchase prompt. The constructor builds a starting list from the model code and loads the
 * unlock flags cached in preferences for this user and car. It then posts a request whose
 * FunctionCallback rewrites those flags and replaces the list through setFunctions. getView binds
 * each FunctionItem code to a title and icon and attaches a FunctionClickListener, which reads the
 * package-visible flags and calls showBuyDialog; that dialog's buttons use DetailClickListener and
 * DismissClickListener. Both places that fill the list pad it to an even length with code 0, which
 * draws an empty cell.
 */
package com.bralatix.MyCars.grid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.bralatix.MyCars.CarData;
import com.bralatix.ui.dialog.ConfirmDialog;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.HttpClient;
import com.rocomo.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class FunctionAdapter extends BaseAdapter {

	/**
	 * Package-visible so the listeners and the callback can start screens and show toasts from
	 * this activity.
	 */
	Activity activity;

	/**
	 * Created once per adapter and reused by every showBuyDialog call; both dialog listeners
	 * dismiss this same instance.
	 */
	ConfirmDialog dialog;

	private ArrayList<FunctionItem> functions;

	private String carKey;
	private String modelCode;

	CarData carData;

	private SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	/**
	 * Unlock flags for every feature code except 7, which has no field. They start from
	 * preferences, are overwritten by FunctionCallback and enableFunction, and
	 * FunctionClickListener reads them on each tap.
	 */
	boolean actionRecorderFlag = false;
	boolean controlFlag = false;
	boolean myRouteFlag = false;
	boolean electronicFenceFlag = false;
	boolean findCarFlag = false;
	boolean paintFlag = false;
	boolean musicCustomizationFlag = false;

	@SuppressWarnings("deprecation")
	public FunctionAdapter(Activity activity, String modelCode,
			String carKey,CarData carData) {
		dialog = new ConfirmDialog(activity);
		this.activity = activity;
		this.modelCode = modelCode;
		this.carKey = carKey;
		this.carData = carData;
		// Starting tiles chosen by model code, kept until FunctionCallback calls setFunctions; for
		// example, a code matched by series "1" gives 2, 7, 8, which is padded below to 2, 7, 8,
		// 0. A null modelCode throws on the first equals call.
		functions = new ArrayList<FunctionItem>();
		// 根据不同的车型来区分功能
		if (modelCode.equals("11")) {
			functions.clear();
			functions.add(new FunctionItem(2));
			functions.add(new FunctionItem(7));
		} else if (AppConfig.isSeries(modelCode, "1")) {
			functions.clear();
			functions.add(new FunctionItem(2));
			functions.add(new FunctionItem(7));
			functions.add(new FunctionItem(8));
		} else if (AppConfig.isSeries(modelCode, "5")) {
			functions.clear();
			functions.add(new FunctionItem(2));
			functions.add(new FunctionItem(7));
			functions.add(new FunctionItem(8));
		} else if (AppConfig.isSeries(modelCode, "6")) {
			functions.clear();
			functions.add(new FunctionItem(2));
		} else if ("30".equals(modelCode)) {
			functions.clear();
			functions.add(new FunctionItem(2));
			functions.add(new FunctionItem(5));
			functions.add(new FunctionItem(6));
			functions.add(new FunctionItem(7));
			functions.add(new FunctionItem(8));
		} else {
			functions.clear();
			functions.add(new FunctionItem(1));
			functions.add(new FunctionItem(2));
			functions.add(new FunctionItem(3));
			functions.add(new FunctionItem(4));
			functions.add(new FunctionItem(5));
			functions.add(new FunctionItem(6));
			functions.add(new FunctionItem(7));
			functions.add(new FunctionItem(8));
		}
		// 补齐为偶数个
		if (functions.size() % 2 != 0) {
			// A series "6" model gets a single tile, so a blank code 0 cell is added to make two;
			// code 0 draws nothing and ignores taps.
			functions.add(new FunctionItem(0));
		}
		// The preferences file is named by user and car, so user "u1" with carKey "k7" reads
		// "u1_k7", and flags cached for one car never apply to another.
		preferences = activity
				.getSharedPreferences(AppConfig.userName + "_" + carKey,
						Context.MODE_PRIVATE);
		preferencesEditor = preferences.edit();
		controlFlag = preferences.getBoolean("mControlFlag", false);
		myRouteFlag = preferences.getBoolean("mMyRouteFlag", false);
		findCarFlag = preferences.getBoolean("mFindCarFlag", false);
		electronicFenceFlag = preferences.getBoolean(
				"mElectronoceFenceFlag", false);
		actionRecorderFlag = preferences.getBoolean(
				"mActionRecorderFlag", false);
		paintFlag = preferences.getBoolean("mPaintFlag", false);
		musicCustomizationFlag = preferences.getBoolean("mMusicCustomizationFlag", false);
		notifyDataSetChanged();

		RequestParams params = new RequestParams();
		// The token is the user token followed by the device id, encrypted by CryptoUtil before it
		// is sent.
		params.put(
				"token",
				CryptoUtil.encrypt(AppConfig.userToken + ""
						+ DeviceInfo.getDeviceId()));
		JSONObject data = new JSONObject();
		try {
			data.put("", this.modelCode);
			data.put("", this.carKey);
			data.put("version", 2);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("data", data.toString());
		// If starting the request throws, the error is only printed, and the grid keeps the
		// model-based list and the cached flags.
		try {
			HttpClient.post(ApiUrls.functionListUrl, params,
					new FunctionCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getCount() {
		return functions.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null and id 0 for every position; getView reads functions directly, so a caller
		// of getItem gets no FunctionItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are recycled: the holder is built once per inflated view and stored as its tag, so
		// later binds skip findViewById.
		if (convertView == null) {
			convertView = View
					.inflate(activity, R.layout.item_status_function,
							null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.name);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.icon);
			holder.itemLayout = (RelativeLayout) convertView
					.findViewById(R.id.item);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final FunctionItem item = functions.get(position);
		// Visibility is reset first because a recycled view may have been hidden while it showed a
		// code 0 blank cell.
		holder.title.setVisibility(View.VISIBLE);
		holder.icon.setVisibility(View.VISIBLE);
		switch (item.getCode()) {
		case 0:
			holder.title.setVisibility(View.GONE);
			holder.icon.setVisibility(View.GONE);
			break;

		case 1: // 车辆控制
			holder.title.setText(activity
					.getString(R.string.mycar_function_control));
			holder.icon.setImageResource(R.drawable.car_control_icon);
			break;

		case 2: // 我的行程---所有车型
			holder.title.setText(activity
					.getString(R.string.mycar_function_myroute));
			holder.icon.setImageResource(R.drawable.my_route_icon);
			break;

		case 3: // 车辆寻车
			holder.title.setText(activity
					.getString(R.string.mycar_function_findcar));
			holder.icon.setImageResource(R.drawable.find_car_icon);
			break;

		case 4: // 电子围栏
			holder.title.setText(activity
					.getString(R.string.mycar_function_electronicfence));
			holder.icon.setImageResource(R.drawable.electronicfence_icon);
			break;

		case 5: // 动作录制
			holder.title.setText(activity
					.getString(R.string.mycar_function_action));
			holder.icon.setImageResource(R.drawable.action_recorder_icon);
			break;

		case 6: // 车辆涂装
			holder.title.setText(activity
					.getString(R.string.mycar_function_painting));
			holder.icon.setImageResource(R.drawable.car_paint_icon);
			break;

		case 7: // 车辆自检
			holder.title.setText(activity
					.getString(R.string.mycar_function_check));
			holder.icon.setImageResource(R.drawable.check_icon);
			break;

		case 8:// 音乐customization
			holder.title
					.setText(activity
							.getString(R.string.mycar_function_musicCustomization));
			holder.icon
					.setImageResource(R.drawable.music_customization_icon);
			break;
		}

		// A new listener on every bind ties the tile to the item now at this position, so a
		// recycled view never acts on the item it showed before.
		holder.itemLayout.setOnClickListener(new FunctionClickListener(this, item));

		return convertView;
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("CommitPrefEdits")
	public void enableFunction(int code) {
		preferencesEditor.clear();
		switch (code) {
		case 1:// 车辆控制
			controlFlag = true;
			preferencesEditor.putBoolean("mControlFlag", true);
			break;

		case 2:// 我的行程---所有车型
			myRouteFlag = true;
			preferencesEditor.putBoolean("mMyRouteFlag", true);
			break;

		case 3:// 车辆寻车
			findCarFlag = true;
			preferencesEditor.putBoolean("mFindCarFlag", true);
			break;

		case 4:// 电子围栏
			electronicFenceFlag = true;
			preferencesEditor.putBoolean("mElectronoceFenceFlag",
					true);
			break;

		case 5:// 动作录制
			actionRecorderFlag = true;
			preferencesEditor.putBoolean("mActionRecorderFlag",
					true);
		case 6:// 车辆涂装
			paintFlag = true;
			preferencesEditor.putBoolean("mPaintFlag", true);
			break;

		case 7: // 车辆自检

			break;

		case 8: // 音乐customization
			musicCustomizationFlag = true;
			preferencesEditor.putBoolean("mMusicCustomizationFlag",
					true);
			break;
		}
		preferencesEditor.commit();
	}
	
	//设置数据
	public void setFunctions(ArrayList<Integer> datas){
		// Replaces the whole list with the given codes in their order and pads it to even length,
		// so [1, 2, 3] becomes 1, 2, 3, 0. An empty list leaves an empty grid, and a null element
		// throws when it is unboxed.
		functions.clear();
		for (Integer integer : datas) {
			functions.add(new FunctionItem(integer));
			}
		if (functions.size() % 2 != 0) {
			functions.add(new FunctionItem(0));
		}
		notifyDataSetChanged();
	}

	//显示购买的拦截
	public void showBuyDialog(int i) {
		// Reconfigures the shared dialog for feature code i: confirm opens that feature's detail
		// screen and cancel closes the dialog. The window is then stretched to full width and made
		// only as tall as its content.
		dialog.show();
		dialog.getWindow().setLayout(
				WindowManager.LayoutParams.FILL_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.titleView.setText(activity
				.getString(R.string.function_need_buy));
		dialog.confirmView.setText(activity.getString(R.string.src_look));
		// New listeners on each call replace the previous ones, so confirm always uses the latest
		// code.
		dialog.confirmView.setOnClickListener(new DetailClickListener(this, i));
		dialog.cancelView.setText(activity.getString(R.string.cancel));
		dialog.cancelView
				.setOnClickListener(new DismissClickListener(this));
	}

}
