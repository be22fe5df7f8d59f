/*
 * Runs a Bluetooth self-check screen. startCheck sends a query packet, starts a background
 * runnable and turns the fault number in the reply into a result code. Pressing Back returns that
 * code and the fault number to the calling screen. Descriptions loaded in onCreate are picked by
 * fault number in showErrorText. The handler, runnable, dialogs and listeners all receive this
 * activity, so they share checking, state, errorCode, resultCode and activeRow with it. A nonzero
 * "mErrorNum" in the launching intent makes onCreate post handler message 4 at once.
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

/***
 * L6自检
 */
public class CheckL6Activity extends BaseActivity {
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
	L6ConfirmDialog confirmDialog;
	L6WaitDialog waitDialog;

	private ImageButton backButton;
	RoundProgressBar progressBar;

	/**
	 * Points at the row of the current step; startCheck resets it to checkRow1 on each run.
	 */
	LinearLayout checkRow1, checkRow2, checkRow3, checkRow4, checkRow5,
			checkRow6, activeRow;
	LinearLayout circleLayout1, circleLayout2;
	TextView circleText, headerText, statusText, summaryText, errorText,
			detailText;
	ImageView checkIcon1, checkIcon2, checkIcon3, checkIcon4, checkIcon5,
			checkIcon6;

	/**
	 * Filled in onCreate from array indices 0..15, so errorDescN is index N-1, not fault number N.
	 */
	String errorDesc1, errorDesc2, errorDesc3, errorDesc4, errorDesc5,
			errorDesc6, errorDesc7, errorDesc8, errorDesc9, errorDesc10,
			errorDesc11, errorDesc12, errorDesc13, errorDesc14, errorDesc15,
			errorDesc16;

	/**
	 * Subscriber id from addSubscriber, passed to sendAndReceive; stays 0 when Bluetooth is not
	 * supported.
	 */
	private int connectionId;
	boolean serviceFlag = false;

	/**
	 * Display width in pixels, read once in onCreate.
	 */
	int screenWidth;

	/**
	 * Built with this activity so its messages can update the fields and views above.
	 */
	Handler handler = new L6Handler(this);

	/**
	 * Sets resultCode to 7 and returns the same value, so a caller can assign and use it in one
	 * expression.
	 */
	static int setResultCodeSeven(CheckL6Activity activity) {
		activity.resultCode = 7;
		return 7;
	}

	/**
	 * Clears checking and returns the new value, false.
	 */
	static boolean stopChecking(CheckL6Activity activity) {
		activity.checking = false;
		return false;
	}

	/**
	 * 根据故障编号显示故障描述
	 */
	static void showErrorText(CheckL6Activity activity) {
		// Fault numbers are sparse: 1-3, 17-23, 25-27 and 30-32. Any other number, including the
		// -1 set at check start, leaves both views unchanged. Cases 20 and 22 put only the
		// description in detailText, and 27 puts errorDesc16 in errorText with no repair hint.
		// Every other case appends the repair string on a new line; for example, fault 17 shows
		// errorDesc4 (array index 3) followed by the repair line.
		switch (activity.errorCode) {
		case 1:
			activity.errorText.setText(activity.errorDesc1 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
			break;
		case 2:
			activity.errorText.setText(activity.errorDesc2 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
			break;
		case 3:
			activity.errorText.setText(activity.errorDesc3 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
			break;
		case 17:
			activity.errorText.setText(activity.errorDesc4 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
			break;
		case 18:
			activity.errorText.setText(activity.errorDesc5 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
			break;
		case 19:
			activity.errorText.setText(activity.errorDesc6 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
			break;
		case 20:
			activity.detailText.setText(activity.errorDesc7);
			break;
		case 21:
			activity.errorText.setText(activity.errorDesc8 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
			break;
		case 22:
			activity.detailText.setText(activity.errorDesc9);
			break;
		case 23:
			activity.errorText.setText(activity.errorDesc10 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
			break;
		case 25:
			activity.errorText.setText(activity.errorDesc11 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
			break;
		case 26:
			activity.errorText.setText(activity.errorDesc12 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
			break;
		case 27:
			activity.errorText.setText(activity.errorDesc16);
			break;
		case 30:
			activity.errorText.setText(activity.errorDesc13 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
			break;
		case 31:
			activity.errorText.setText(activity.errorDesc14 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
			break;
		case 32:
			activity.errorText.setText(activity.errorDesc15 + "\n"
					+ activity.getString(R.string.mycar_check_repairs));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls, or they return null.
		setContentView(R.layout.mycars_check_l6_activity);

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
		checkIcon1 = (ImageView) findViewById(R.id.checkIv1);
		checkIcon2 = (ImageView) findViewById(R.id.checkIv2);
		checkIcon3 = (ImageView) findViewById(R.id.checkIv3);
		checkIcon4 = (ImageView) findViewById(R.id.checkIv4);
		checkIcon5 = (ImageView) findViewById(R.id.checkIv5);
		checkIcon6 = (ImageView) findViewById(R.id.checkIv6);

		// The frame bitmap is decoded only to size the progress ring to its pixel width and
		// height, then recycled because nothing draws it here.
		Bitmap frame = BitmapFactory.decodeResource(getResources(),
				R.drawable.myinformation_check_circle_frame);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				frame.getWidth(), frame.getHeight());
		progressBar.setLayoutParams(params);
		frame.recycle();

		progressBar.setMax(100);
		progressBar.setProgress(0.0f);

		// Without Bluetooth support no subscription is taken and connectionId keeps 0.
		if (AppConfig.bluetoothSupported) {
			connectionId = BleManager.getInstance().addSubscriber();
		}

		progressBar.setOnClickListener(new L6DetailClickListener(this));

		backButton.setOnClickListener(new L6BackClickListener(this));

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();

		confirmDialog = new L6ConfirmDialog(this, this);
		confirmDialog.setCanceledOnTouchOutside(false);

		waitDialog = new L6WaitDialog(this, this);
		waitDialog.setCanceledOnTouchOutside(false);

		// The array needs at least 16 entries; fewer throws ArrayIndexOutOfBoundsException here.
		String[] mErrorDesc = getResources().getStringArray(
				R.array.mycar_check_L6_errors);
		errorDesc1 = mErrorDesc[0];
		errorDesc2 = mErrorDesc[1];
		errorDesc3 = mErrorDesc[2];
		errorDesc4 = mErrorDesc[3];
		errorDesc5 = mErrorDesc[4];
		errorDesc6 = mErrorDesc[5];
		errorDesc7 = mErrorDesc[6];
		errorDesc8 = mErrorDesc[7];
		errorDesc9 = mErrorDesc[8];
		errorDesc10 = mErrorDesc[9];
		errorDesc11 = mErrorDesc[10];
		errorDesc12 = mErrorDesc[11];
		errorDesc13 = mErrorDesc[12];
		errorDesc14 = mErrorDesc[13];
		errorDesc15 = mErrorDesc[14];
		errorDesc16 = mErrorDesc[15];

		// Restores a result passed in by the caller; a nonzero value skips waiting for a new check
		// and sends message 4.
		Intent intent = getIntent();
		resultCode = intent.getIntExtra("mErrorNum", 0);
		serviceFlag = intent.getBooleanExtra("mServiceFlag", false);

		if (resultCode != 0) {
			handler.sendEmptyMessage(4);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first Back event (repeat count 0) closes the screen. Fault and result go back
		// as "mErrorId" and the activity result code; for example, fault 2 returns result 1 with
		// mErrorId 2.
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
		// Releases the subscription taken in onCreate; checking is then reset to false.
		if (AppConfig.bluetoothSupported) {
			BleManager.getInstance().clearSubscribers();
		}
		checking = false;
	}

	/**
	 * 开始检测
	 */
	public final void startCheck() {
		// With no connection only a toast is shown, and no state or view changes.
		if (!(BleManager.getInstance().isConnected())) {
			Toast.makeText(this, R.string.bluetooth_no_connect,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// Query packet: type 8, subtype 5, code from AppConfig.queryErrorId, eight zero data
		// bytes, default endpoint.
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

		// The fields and views are set before the runnable starts, so it sees checking true, state
		// 1 and the first row. errorCode -1 means no answer has arrived yet.
		checking = true;
		state = 1;
		errorCode = -1;
		circleLayout1.setVisibility(View.GONE);
		circleLayout2.setVisibility(View.VISIBLE);
		activeRow = checkRow1;

		new Thread(new L6CheckRunnable(this)).start();

		// Waits on the calling thread for the reply, with a timeout argument of 1000.
		Packet response = BleManager.getInstance().sendAndReceive(connectionId,
				localPacket, 1000);

		// With no response or no data, errorCode stays -1 and resultCode keeps its earlier value.
		if ((response != null) && (response.data != null)) {
			// The fault number is decoded from the reply data starting at offset 0.
			this.errorCode = AppConfig.bytesToInt(0, response.data);
			// Fault numbers fall into result groups 1-6. For example, 25 gives 2, 36 gives 5, and
			// an unlisted number such as 24 resets resultCode to 0.
			if ((this.errorCode == 1) || (this.errorCode == 2)) {
				this.resultCode = 1;
			} else if ((this.errorCode == 17) || (this.errorCode == 23)
					|| (this.errorCode == 25) || (this.errorCode == 26)
					|| (this.errorCode == 31) || (this.errorCode == 32)) {
				this.resultCode = 2;
			} else if (this.errorCode == 21) {
				this.resultCode = 3;
			} else if ((this.errorCode == 18) || (this.errorCode == 19)) {
				this.resultCode = 4;
			} else if ((this.errorCode == 3) || (this.errorCode == 36)) {
				this.resultCode = 5;
			} else if ((this.errorCode == 20) || (this.errorCode == 22)
					|| (this.errorCode == 27)) {
				this.resultCode = 6;
			} else {
				this.resultCode = 0;
			}
		}
	}

}
