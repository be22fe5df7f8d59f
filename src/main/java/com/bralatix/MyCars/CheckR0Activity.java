/*
 * Runs a Bluetooth self-check screen. startCheck sends a query packet, starts a background
 * runnable and sorts the reply's fault number into one of seven groups, or the single codes 41 and
 * 42, to set a result code. Pressing Back returns that code and the fault number to the calling
 * screen. The same groups choose the description text in showErrorText. The handler, runnable,
 * dialogs and listeners get this activity and share checking, state, errorCode, resultCode and
 * activeRow with it.
 */
package com.bralatix.MyCars;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.Endpoints;
import com.bralatix.util.RoundProgressBar;
import com.rocomo.R;

import java.util.Arrays;
import java.util.List;

/***
 * R0自检
 */
public class CheckR0Activity extends BaseActivity {
	// 自检状态
	boolean checking = false;
	/**
	 * Stays 0 until startCheck sets it to 1 at the start of a run.
	 */
	int state = 0;
	// 故障编号
	int errorCode;
	// 返回码
	int resultCode = 0;
	/**
	 * Read from the intent extra "mServiceFlag", default false.
	 */
	boolean serviceFlag = false;
	// 错误码分组
	List<Integer> errorGroup1, errorGroup2, errorGroup3, errorGroup4,
			errorGroup5, errorGroup6, errorGroup7;

	R0ConfirmDialog confirmDialog;
	R0WaitDialog waitDialog;

	private ImageButton backButton;
	RoundProgressBar progressBar;

	/**
	 * Row of the current step; each run of startCheck resets it to checkRow1.
	 */
	LinearLayout checkRow1, checkRow2, checkRow3, checkRow4, checkRow5,
			checkRow6, checkRow7, checkRow8, activeRow;
	LinearLayout circleLayout1, circleLayout2;
	TextView circleText, headerText, summaryText, errorText, detailText,
			footerText;
	ImageView checkIcon1, checkIcon2, checkIcon3, checkIcon4, checkIcon5,
			checkIcon6, checkIcon7, checkIcon8;

	/**
	 * Loaded from array indices 0..8; descriptions 1-7 belong to groups 1-7, and 8 and 9 to codes
	 * 41 and 42.
	 */
	String errorDesc1, errorDesc2, errorDesc3, errorDesc4, errorDesc5,
			errorDesc6, errorDesc7, errorDesc8, errorDesc9;

	/**
	 * Subscriber id passed to sendAndReceive; stays 0 without Bluetooth support.
	 */
	private int connectionId;

	int screenWidth;

	/**
	 * Built with this activity so its messages can change the fields and views above.
	 */
	Handler mHandler = new R0Handler(this);

	/**
	 * 根据故障编号显示故障描述
	 */
	static void showErrorText(CheckR0Activity activity) {
		// Boxing to Integer makes contains compare by value. Groups are tested in order and the
		// first match wins. Codes 41 and 42 put text only in detailText, with no repair hint. Any
		// other code, such as -1 or 39, changes nothing; for example, 88 sits in group 6 and shows
		// errorDesc6.
		Integer code = activity.errorCode;
		if (activity.errorGroup1.contains(code)) {
			activity.errorText.setText(activity.errorDesc1 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
		} else if (activity.errorGroup2.contains(code)) {
			activity.errorText.setText(activity.errorDesc2 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
		} else if (activity.errorGroup3.contains(code)) {
			activity.errorText.setText(activity.errorDesc3 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
		} else if (activity.errorGroup4.contains(code)) {
			activity.errorText.setText(activity.errorDesc4 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
		} else if (activity.errorGroup5.contains(code)) {
			activity.errorText.setText(activity.errorDesc5 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
		} else if (activity.errorGroup6.contains(code)) {
			activity.errorText.setText(activity.errorDesc6 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
		} else if (activity.errorGroup7.contains(code)) {
			activity.errorText.setText(activity.errorDesc7 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
		} else if (activity.errorCode == 41) {
			activity.detailText.setText(activity.errorDesc8);
		} else if (activity.errorCode == 42) {
			activity.detailText.setText(activity.errorDesc9);
		}
	}

	/**
	 * Sets resultCode to 12 and returns it, for use in one expression.
	 */
	static int setResultCodeTwelve(CheckR0Activity activity) {
		activity.resultCode = 12;
		return 12;
	}

	/**
	 * Clears checking and returns false.
	 */
	static boolean stopChecking(CheckR0Activity activity) {
		activity.checking = false;
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycars_check_r0_activity);

		// No number appears in two groups, so group order does not change the match. Arrays.asList
		// gives fixed-size lists backed by these arrays. The groups must exist before startCheck
		// or showErrorText runs.
		Integer[] group1 = { 31, 32, 33, 34, 35, 36, 37, 38, 46, 50 };
		Integer[] group2 = { 49 };
		Integer[] group3 = { 30, 40, 51 };
		Integer[] group4 = { 48 };
		Integer[] group5 = { 55, 56, 58, 59, 60, 61, 62, 63 };
		Integer[] group6 = { 64, 65, 66, 67, 68, 69, 88, 89 };
		Integer[] group7 = { 70, 71, 72, 73, 74, 75, 76, 77, 78, 79, 80, 81,
				82, 83, 84, 85, 86, 87 };
		errorGroup1 = Arrays.asList(group1);
		errorGroup2 = Arrays.asList(group2);
		errorGroup3 = Arrays.asList(group3);
		errorGroup4 = Arrays.asList(group4);
		errorGroup5 = Arrays.asList(group5);
		errorGroup6 = Arrays.asList(group6);
		errorGroup7 = Arrays.asList(group7);

		backButton = (ImageButton) findViewById(R.id.backBtn);
		progressBar = (RoundProgressBar) findViewById(R.id.roundProgressBar);
		circleLayout1 = (LinearLayout) findViewById(R.id.circleLinearLayout1);
		circleLayout2 = (LinearLayout) findViewById(R.id.circleLinearLayout2);
		circleText = (TextView) findViewById(R.id.circleTv);
		checkRow1 = (LinearLayout) findViewById(R.id.checkLinearLayout1);
		checkRow2 = (LinearLayout) findViewById(R.id.checkLinearLayout2);
		checkRow3 = (LinearLayout) findViewById(R.id.checkLinearLayout3);
		checkRow4 = (LinearLayout) findViewById(R.id.checkLinearLayout4);
		checkRow5 = (LinearLayout) findViewById(R.id.checkLinearLayout5);
		checkRow6 = (LinearLayout) findViewById(R.id.checkLinearLayout6);
		checkRow7 = (LinearLayout) findViewById(R.id.checkLinearLayout7);
		checkRow8 = (LinearLayout) findViewById(R.id.checkLinearLayout8);
		checkIcon1 = (ImageView) findViewById(R.id.checkIv1);
		checkIcon2 = (ImageView) findViewById(R.id.checkIv2);
		checkIcon3 = (ImageView) findViewById(R.id.checkIv3);
		checkIcon4 = (ImageView) findViewById(R.id.checkIv4);
		checkIcon5 = (ImageView) findViewById(R.id.checkIv5);
		checkIcon6 = (ImageView) findViewById(R.id.checkIv6);
		checkIcon7 = (ImageView) findViewById(R.id.checkIv7);
		checkIcon8 = (ImageView) findViewById(R.id.checkIv8);

		// Decoded only to size the progress ring to the frame's pixel dimensions, then recycled.
		Bitmap frame = BitmapFactory.decodeResource(getResources(),
				R.drawable.myinformation_check_circle_frame);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				frame.getWidth(), frame.getHeight());
		progressBar.setLayoutParams(params);
		frame.recycle();

		// Progress runs from 0 to 100 and starts empty.
		progressBar.setMax(100);
		progressBar.setProgress(0.0f);

		// Without Bluetooth support, connectionId keeps 0.
		if (AppConfig.bluetoothSupported) {
			connectionId = BleManager.getInstance().addSubscriber();
		}

		progressBar.setOnClickListener(new R0DetailClickListener(this));
		backButton.setOnClickListener(new R0BackClickListener(this));

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		waitDialog = new R0WaitDialog(this, this);
		waitDialog.setCanceledOnTouchOutside(false);

		confirmDialog = new R0ConfirmDialog(this, this);
		confirmDialog.setCanceledOnTouchOutside(false);

		String[] mErrorDesc = getResources().getStringArray(
				R.array.mycar_check_R0_errors);
		// If the array has fewer than nine entries, the exception is swallowed, the rest stay null
		// and onCreate goes on.
		try {
			errorDesc1 = mErrorDesc[0];
			errorDesc2 = mErrorDesc[1];
			errorDesc3 = mErrorDesc[2];
			errorDesc4 = mErrorDesc[3];
			errorDesc5 = mErrorDesc[4];
			errorDesc6 = mErrorDesc[5];
			errorDesc7 = mErrorDesc[6];
			errorDesc8 = mErrorDesc[7];
			errorDesc9 = mErrorDesc[8];
		} catch (Exception e) {
		}

		// A nonzero "mErrorNum" from the caller becomes resultCode and triggers message 4 without
		// a new check.
		Intent intent = getIntent();
		resultCode = intent.getIntExtra("mErrorNum", 0);
		serviceFlag = intent.getBooleanExtra("mServiceFlag", false);

		if (resultCode != 0) {
			mHandler.sendEmptyMessage(4);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event closes the screen. It returns errorCode as "mErrorId" and
		// resultCode as the activity result.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			Intent i = new Intent();
			i.putExtra("mErrorId", errorCode);
			setResult(resultCode, i);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the subscription taken in onCreate; checking is then cleared.
		if (AppConfig.bluetoothSupported) {
			BleManager.getInstance().clearSubscribers();
		}
		checking = false;
	}

	/**
	 * 开始检测
	 */
	public final void startCheck() {
		// With no connection only a toast shows; state is untouched.
		if (!(BleManager.getInstance().isConnected())) {
			Toast.makeText(this, R.string.bluetooth_no_connect,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Same query as the L6 screen: type 8, subtype 5, queryErrorId code, eight zero bytes.
		Packet localPacket = new Packet();
		localPacket.type = 8;
		localPacket.code = AppConfig.queryErrorId;
		localPacket.subtype = 5;
		localPacket.data[0] = 0;
		localPacket.data[1] = 0;
		localPacket.data[2] = 0;
		localPacket.data[3] = 0;
		localPacket.data[4] = 0;
		localPacket.data[5] = 0;
		localPacket.data[6] = 0;
		localPacket.data[7] = 0;
		localPacket.direction = Endpoints.DEFAULT;

		// Set before the runnable starts so it sees the new run; errorCode -1 means no reply yet.
		checking = true;
		state = 1;
		errorCode = -1;
		circleLayout1.setVisibility(View.GONE);
		circleLayout2.setVisibility(View.VISIBLE);
		activeRow = checkRow1;

		new Thread(new R0CheckRunnable(this)).start();

		// Blocks the calling thread until a reply arrives or the 1000 timeout passes.
		Packet response = BleManager.getInstance().sendAndReceive(connectionId,
				localPacket, 1000);

		// With no reply or data, errorCode stays -1 and resultCode is unchanged.
		if ((response != null) && (response.data != null)) {
			errorCode = AppConfig.bytesToInt(0, response.data);
			// The first matching group sets resultCode 1-7, and 41 or 42 both give 8. For example,
			// 61 gives 5, while 39 matches nothing and leaves the earlier resultCode.
			if (errorGroup1.contains(errorCode)) {
				resultCode = 1;
			} else if (errorGroup2.contains(errorCode)) {
				resultCode = 2;
			} else if (errorGroup3.contains(errorCode)) {
				resultCode = 3;
			} else if (errorGroup4.contains(errorCode)) {
				resultCode = 4;
			} else if (errorGroup5.contains(errorCode)) {
				resultCode = 5;
			} else if (errorGroup6.contains(errorCode)) {
				resultCode = 6;
			} else if (errorGroup7.contains(errorCode)) {
				resultCode = 7;
		    } else if (errorCode == 41){
		    	resultCode = 8;
		    } else if (errorCode == 42){
		    	resultCode = 8;
		    }
		}
	}

}
