/*
 * Replays a stored drawing in the same layout the drawing screen uses. onCreate reads the drawing
 * from the "paint" intent extra and hides the save control and the list button. It then builds a
 * PaintPlayView from the display width, a PlayCallback, that data and a PlayViewStopHandler.
 * PlaySeekListener reads and writes this activity's package-visible fields: it updates the speed
 * text, passes the speed to paintCallback, and sets the view's scale. The unit label and
 * metricScale come from the user's distance unit, and onDestroy stops the view.
 */
package com.bralatix.MyCars.Paint;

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
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.DistanceUnit;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class PaintPlayActivity extends BaseActivity {

	/**
	 * Playback flag, package-visible so helper classes here can read and update it.
	 */
	boolean playing = false;

	ImageButton backButton;
	private ImageButton paintListButton;
	ImageButton playButton;
	TextView playTextView;
	private ImageButton saveButton;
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
	private LinearLayout saveLayout;
	LinearLayout settingLayout;
	private PlayClickListener clickListener;
	private Handler stopHandler;
	private PlaySeekListener seekListener;

	private FrameLayout paintFrame;
	PaintPlayView paintView;
	// Reference to the service helper.
	BleManager serviceHelper;
	PlayCallback paintCallback;
	private int screenWidth;

	// speed、scale
	DecimalFormat speedFormat = new DecimalFormat("#.#");
	/**
	 * Both indices start at 9. PlaySeekListener keeps scaleIndex equal to the last speedIndex,
	 * which lets it shift the scale bar when the speed changes. Index 9 means speed (9 + 1) / 10 =
	 * 1.0, matching the first speed text.
	 */
	int speedIndex = 9;
	int scaleIndex = 9;

	boolean firstRun = true;

	private String paintData;
	private UserData userData = AppConfig.userData;
	/**
	 * 1.0 for kilometres and 0.62 for miles; PlaySeekListener multiplies the shown speed by it.
	 */
	double metricScale = 1.0;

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
		// INVISIBLE hides the save control and the list button but keeps their space, so the other
		// controls stay where the shared layout puts them.
		saveLayout.setVisibility(View.INVISIBLE);
		paintListButton.setVisibility(View.INVISIBLE);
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
		clickListener = new PlayClickListener(this, (byte) 0);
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
		seekListener = new PlaySeekListener(this);
		speedSeekBar.setOnSeekBarChangeListener(seekListener);
		scaleSeekBar.setOnSeekBarChangeListener(seekListener);

		// 绘图 callback
		paintCallback = new PlayCallback(this);

		// 如果BLE可用
		if (AppConfig.bluetoothSupported) {
			// serviceHelper stays null when Bluetooth is not supported.
			serviceHelper = BleManager.getInstance();
		}

		// stop handler
		stopHandler = new PlayViewStopHandler(this);

		// getStringExtra returns null when the extra is missing, and that null is passed to the
		// view unchanged.
		paintData = getIntent().getStringExtra("paint");

		// view尺寸
		Bitmap titleBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.title_backgroud);
		Bitmap paintBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.mycar_paint_underline);
		titleBitmap.getHeight();
		paintBitmap.getHeight();

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		getWindowManager().getDefaultDisplay().getHeight();
		// Unlike the drawing screen, the view gets only the display width, with no computed
		// height.
		paintView = new PaintPlayView(this, screenWidth,
				paintCallback, paintData, stopHandler);
		paintFrame.addView(paintView);

		// 获取用户度量信息
		new UserDataPreferences(this, AppConfig.userName);
		// With no user data, no unit, or a unit other than KM or MILE, metricScale stays 1.0 and
		// the label keeps its layout text.
		if (userData != null && userData.getMetric() != null) {
			if (userData.getMetric() == DistanceUnit.KM) {
				metricScale = 1.0;
				speedUnitTextView.setText("km/h");
			} else if (userData.getMetric() == DistanceUnit.MILE) {
				metricScale = 0.62;
				speedUnitTextView.setText("mi/h");
			}
		}
		// Same starting text as the drawing screen: 1 for KM, or 0.62 rounded half-up to 0.6 for
		// MILE.
		speedTextView.setText(speedFormat.format(new BigDecimal(
				1.0 * metricScale).setScale(1,
						BigDecimal.ROUND_HALF_UP).doubleValue()));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		paintView.stop();
	}

}
