/*
 * Builds the drawing screen and uploads finished drawings. onCreate finds the controls, attaches
 * one click listener and one seek listener to them, and adds a PaintView sized to the display
 * minus the title and underline image heights. The PaintView receives a PaintCallback and a
 * PlayStopHandler, both made with this activity. Most fields are package-visible, so helper
 * classes in this package can read and change them. savePaint posts the dialog's name, the view's
 * draw command, its image file and a token, and hands the reply to SavePaintResponseHandler.
 */
package com.bralatix.MyCars.Paint;

import com.loopj.android.http.RequestParams;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.javaBean.UserData;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.DistanceUnit;
import com.bralatix.util.HttpClient;
import com.bralatix.util.InputDialog;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class PaintActivity extends BaseActivity {

	/**
	 * Playback flag; PlayStopHandler sets it back to false when it resets the play controls.
	 */
	boolean playing = false;

	ImageButton backButton;
	ImageButton paintListButton;
	ImageButton playButton;
	TextView playTextView;
	ImageButton saveButton;
	ImageButton settingButton;
	RelativeLayout darkLayout;
	LinearLayout settingHeightLayout;
	LinearLayout settingShowLayout;
	SeekBar speedSeekBar;
	SeekBar scaleSeekBar;
	TextView speedTextView;
	TextView scaleTextView;
	private TextView speedUnitTextView;

	LinearLayout playLayout;
	LinearLayout saveLayout;
	LinearLayout settingLayout;
	private PaintClickListener clickListener;
	private Handler stopHandler;
	private PaintSeekListener seekListener;

	private FrameLayout paintFrame;
	PaintView paintView;
	RelativeLayout progressLayout;
	// Reference to the service helper.
	BleManager serviceHelper;
	InputDialog loader;
	PaintCallback paintCallback;
	int screenWidth;
	private int screenHeight;

	// speed、scale
	DecimalFormat speedFormat = new DecimalFormat("#.#");
	/**
	 * Speed and scale seek bar indices, both starting at 9, package-visible so helper classes here
	 * can read and update them.
	 */
	int speedIndex = 9;
	int scaleIndex = 9;

	boolean firstRun = true;

	File drawFile;

	private UserData userData = AppConfig.userData;
	/**
	 * Factor applied to the shown speed: 1.0 for kilometres, 0.62 for miles, chosen in onCreate
	 * from the user's distance unit.
	 */
	double metricScale = 1.0;

	// Uploads the drawing's name, command and image.
	static void savePaint(PaintActivity activity) {
		// The progress overlay is shown first, and nothing in this method hides it again.
		activity.progressLayout.setVisibility(View.VISIBLE);
		RequestParams params = new RequestParams();
		JSONObject object = new JSONObject();
		try {
			// The name is the input dialog's trimmed text, so the dialog must be filled before
			// this runs; if a put throws, the later keys are left out and the request is still
			// sent.
			object.put("drawName", activity.loader.editText.getText().toString().trim());
			object.put("drawCommand", activity.paintView.getDrawCommand().toString().trim());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			// The image file is kept in drawFile; if it cannot be opened, the request goes out
			// without an image part.
			activity.drawFile = activity.paintView.getImageFile();
			params.put("image", activity.drawFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("data", object.toString());
		// The token is CryptoUtil.encrypt applied to the user token followed directly by the
		// device id, with no separator; the list screen builds it the same way.
		params.put("token", com.bralatix.util.CryptoUtil.encrypt(AppConfig.userToken + "" + com.bralatix.util.DeviceInfo.getDeviceId()));
		try {
			// The reply goes to SavePaintResponseHandler with this activity; any exception from
			// starting the post is only printed.
			HttpClient.post(ApiUrls.ADD_HAND_DRAW, params, new SavePaintResponseHandler(activity));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycars_paint_activity);
		
		// 绘图
		paintFrame = (FrameLayout) findViewById(R.id.paintFrameLayout);

		// 按钮
		playLayout = (LinearLayout) findViewById(R.id.playLinearLayout);
		saveLayout = (LinearLayout) findViewById(R.id.saveLinearLayout);
		settingLayout = (LinearLayout) findViewById(R.id.settingLinearLayout);
		backButton = (ImageButton) findViewById(R.id.backBtn);
		paintListButton = (ImageButton) findViewById(R.id.paintListBtn);
		playButton = (ImageButton) findViewById(R.id.playButton);
		playTextView = (TextView) findViewById(R.id.playTextView);
		saveButton = (ImageButton) findViewById(R.id.saveButton);
		settingButton = (ImageButton) findViewById(R.id.settingButton);
		darkLayout = (RelativeLayout) findViewById(R.id.darkLayout);
		settingHeightLayout = (LinearLayout) findViewById(R.id.settingGetHeightLayout);
		settingShowLayout = (LinearLayout) findViewById(R.id.settingShowLayout);
		speedSeekBar = (SeekBar) findViewById(R.id.speedSeekBar);
		scaleSeekBar = (SeekBar) findViewById(R.id.scaleSeekBar);
		speedTextView = (TextView) findViewById(R.id.speedTextView);
		scaleTextView = (TextView) findViewById(R.id.scaleTextView);
		speedUnitTextView = (TextView) findViewById(R.id.speedUnitTextView);

		// 事件、按钮
		clickListener = new PaintClickListener(this, (byte) 0);
		// The same listener instance is attached to all nine clickable views below, including the
		// dark overlay.
		playLayout.setOnClickListener(clickListener);
		saveLayout.setOnClickListener(clickListener);
		settingLayout.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
		saveButton.setOnClickListener(clickListener);
		settingButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		paintListButton.setOnClickListener(clickListener);
		darkLayout.setOnClickListener(clickListener);

		// seek listener
		seekListener = new PaintSeekListener(this);
		speedSeekBar.setOnSeekBarChangeListener(seekListener);
		scaleSeekBar.setOnSeekBarChangeListener(seekListener);

		// 绘图 callback
		paintCallback = new PaintCallback(this);

		// 如果BLE可用
		if (AppConfig.bluetoothSupported) {
			// serviceHelper stays null when Bluetooth is not supported, so any use of it needs a
			// null check.
			serviceHelper = BleManager.getInstance();
		}

		// stop handler
		stopHandler = new PlayStopHandler(this);

		// view尺寸
		Bitmap titleBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.title_backgroud);
		Bitmap paintBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.mycar_paint_underline);
		int titleHeight = titleBitmap.getHeight();
		int paintHeight = paintBitmap.getHeight();

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		// Drawing height is the display height minus both image heights, e.g. 1920 - 144 - 24 =
		// 1752 pixels, while the width is the full display width.
		screenHeight = getWindowManager().getDefaultDisplay().getHeight()
				- titleHeight - paintHeight;
		paintView = new PaintView(this, screenWidth,
				screenHeight, paintCallback, stopHandler);
		paintFrame.addView(paintView);

		loader = new InputDialog(this);

		progressLayout = (RelativeLayout) findViewById(R.id.progressLayout);
		progressLayout.setOnClickListener(new PaintProgressClickListener());

		// 获取用户度量信息
		new UserDataPreferences(this, AppConfig.userName);
		// With no user data, no unit, or a unit other than KM or MILE, metricScale stays 1.0 and
		// the unit label keeps its layout text.
		if (userData != null && userData.getMetric() != null) {
			if (userData.getMetric() == DistanceUnit.KM) {
				metricScale = 1.0;
				speedUnitTextView.setText("km/h");
			} else if (userData.getMetric() == DistanceUnit.MILE) {
				metricScale = 0.62;
				speedUnitTextView.setText("mi/h");
			}
		}
		// The starting text is 1.0 * metricScale rounded half-up to one decimal and formatted with
		// "#.#", so KM shows 1 and MILE gives 0.62 → 0.6.
		speedTextView.setText(speedFormat.format(new BigDecimal(
				1.0 * metricScale).setScale(1,
						BigDecimal.ROUND_HALF_UP).doubleValue()));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The paint view is stopped after the base class teardown.
		paintView.stop();
	}

}
