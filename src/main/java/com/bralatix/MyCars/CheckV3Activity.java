/*
 * Queries the connected vehicle over Bluetooth for an error code, sorts it into an error category,
 * and reads up to two logs from the vehicle into CSV files that are then uploaded. readLogType and
 * saveLogFile post numbered messages to handler, and handleMessage turns those codes into
 * progress-bar, text and dialog changes. The log methods share logReader, currentLog, logIndex and
 * the destroyed and uploading flags. Logs go in order: log 0 first, then log 1 (after log 0 is
 * saved, or straight away when log 0 is empty), and message 887 then starts the upload of the
 * first CSV found.
 */
package com.bralatix.MyCars;

import com.loopj.android.http.RequestParams;
import android.view.ViewGroup;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.MyCars.carquery.CarCommander;
import com.bralatix.MyCars.carquery.IntReply;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.ChannelType;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.RoundProgressBar;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

public class CheckV3Activity extends com.bralatix.util.BaseActivity
{
	/**
	 * Filled in onCreate from entries 0 to 14 of the V3 error string array, and picked by errorNum
	 * in showErrorText.
	 */
	String errorText0;
	String errorText1;
	String errorText2;
	String errorText3;
	String errorText4;
	String errorText5;
	String errorText6;
	String errorText7;
	String errorText8;
	String errorText9;
	String errorText10;
	String errorText11;
	String errorText12;
	String errorText13;
	String errorText14;

	/**
	 * Subscriber id that readErrorCode gets from BleManager, uses for one request and removes
	 * again.
	 */
	private int bluetoothConnId;
	/**
	 * Holds -1 while a query is pending, otherwise the code decoded from the vehicle's reply;
	 * returned to the caller as "mErrorId" when back is pressed.
	 */
	int errorNum;
	String carVersion;
	int screenWidth;
	CarData carData;
	RoundProgressBar roundProgressBar;
	boolean reading = false;
	int readStep = 0;
	/**
	 * Error category from 1 to 6. It starts from the "mErrorNum" extra, is updated by
	 * readErrorCode, and becomes the result code in onKeyDown.
	 */
	int errorType = 0;
	boolean serviceFlag = false;
	/**
	 * Set only in onDestroy; every retry loop and the chunk loop check it so that background reads
	 * stop once the screen is gone.
	 */
	private boolean destroyed = false;
	/**
	 * True from the start of a log read (messages 99, 887, 999) until 133, 768 or 886; while it is
	 * set, back shows the quit dialog instead of finishing.
	 */
	boolean uploading = false;
	/**
	 * Index (0 or 1) of the log being read; 0 makes saveLogFile continue with log 1 afterwards.
	 */
	int logIndex = 0;
	Handler handler = new HandlerCallback(this);
	private CarCommander logReader;
	/**
	 * Its getValue() is the log size in bytes; -1 or 0 means the vehicle has no such log.
	 */
	private IntReply currentLog;
	RelativeLayout progressLayout;
	private TextView closeButton, albumName, albumSize;
	private TextView uploadProgressText;
	private ProgressBar sendProgressBar;
	private ImageButton backButton;

	LinearLayout pendingLayout, circleLayout1, circleLayout2, checkLayout1, checkLayout2, checkLayout3, checkLayout4, checkLayout5;
	TextView uploadTv, circleText, dialogTitle, confirmButton, cancelButton, dialogMessage, retryButton;
	ImageView checkIcon1, checkIcon2, checkIcon3, checkIcon4, checkIcon5, checkIcon6;
	InfoDialog quitDialog;
	ConfirmDialog failDialog;

	// Shows the text that belongs to the current error code
	void showErrorText() {
		// Codes 25 and 38 only set the dialog message, without the repairs hint; the other listed
		// codes put one error text plus the hint in the title, and unknown codes change nothing.
		// Codes do not map to texts in index order: 18, for example, uses errorText12.
		switch (errorNum) {
		case 17:
			dialogTitle.setText(errorText0 + "\n" + getString(R.string.mycar_check_repairs));
			break;
		case 18:
			dialogTitle.setText(errorText12 + "\n" + getString(R.string.mycar_check_repairs));
			break;
		case 19:
			dialogTitle.setText(errorText1 + "\n" + getString(R.string.mycar_check_repairs));
			break;
		case 20:
			dialogTitle.setText(errorText2 + "\n" + getString(R.string.mycar_check_repairs));
			break;
		case 21:
			dialogTitle.setText(errorText6 + "\n" + getString(R.string.mycar_check_repairs));
			break;
		case 22:
			dialogTitle.setText(errorText3 + "\n" + getString(R.string.mycar_check_repairs));
			break;
		case 25:
			dialogMessage.setText(errorText13);
			break;
		case 26:
			dialogTitle.setText(errorText4 + "\n" + getString(R.string.mycar_check_repairs));
			break;
		case 27:
			dialogTitle.setText(errorText5 + "\n" + getString(R.string.mycar_check_repairs));
			break;
		case 28:
			dialogTitle.setText(errorText9 + "\n" + getString(R.string.mycar_check_repairs));
			break;
		case 29:
			dialogTitle.setText(errorText10 + "\n" + getString(R.string.mycar_check_repairs));
			break;
		case 30:
			dialogTitle.setText(errorText7 + "\n" + getString(R.string.mycar_check_repairs));
			break;
		case 36:
			dialogTitle.setText(errorText8 + "\n" + getString(R.string.mycar_check_repairs));
			break;
		case 37:
			dialogTitle.setText(errorText11 + "\n" + getString(R.string.mycar_check_repairs));
			break;
		case 38:
			dialogMessage.setText(errorText14);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.mycars_check_v3_activity);
		AppConfig.monitorPaused = false;
		progressLayout = (RelativeLayout)findViewById(R.id.progressLayout);
		closeButton = (TextView)findViewById(R.id.closesend);
		albumName = (TextView)findViewById(R.id.albumname);
		albumSize = (TextView)findViewById(R.id.albumsize);
		uploadProgressText =(TextView)findViewById(R.id.upgradeProgressBarTextView);
		sendProgressBar = (ProgressBar)findViewById(R.id.sendprogressbar);
		backButton = (ImageButton)findViewById(R.id.backBtn);
		
		roundProgressBar = (RoundProgressBar)findViewById(R.id.roundProgressBar);
		circleLayout1 = (LinearLayout)findViewById(R.id.circleLinearLayout1);
		circleLayout2 = (LinearLayout)findViewById(R.id.circleLinearLayout2);
		circleText = (TextView)findViewById(R.id.circleTv);
		uploadTv = (TextView)findViewById(R.id.uploadTv);
		checkLayout1 = (LinearLayout)findViewById(R.id.checkLinearLayout1);
		checkLayout2 = (LinearLayout)findViewById(R.id.checkLinearLayout2);
		checkLayout3 = (LinearLayout)findViewById(R.id.checkLinearLayout3);
		checkLayout4 = (LinearLayout)findViewById(R.id.checkLinearLayout4);
		checkLayout5 = (LinearLayout)findViewById(R.id.checkLinearLayout5);
		findViewById(R.id.checkLinearLayout6);
		checkIcon1 = (ImageView)findViewById(R.id.checkIv1);
		checkIcon2 = (ImageView)findViewById(R.id.checkIv2);
		checkIcon3 = (ImageView)findViewById(R.id.checkIv3);
		checkIcon4 = (ImageView)findViewById(R.id.checkIv4);
		checkIcon5 = (ImageView)findViewById(R.id.checkIv5);
		checkIcon6 = (ImageView)findViewById(R.id.checkIv6);

		// The drawable is decoded only to size the round progress bar to the frame image, so it is
		// recycled as soon as its width and height are read.
		Bitmap bitmap=BitmapFactory.decodeResource(getResources(), R.drawable.myinformation_check_circle_frame);
		roundProgressBar.setLayoutParams(new RelativeLayout.LayoutParams(bitmap.getWidth(), bitmap.getHeight()));
		bitmap.recycle();
		roundProgressBar.setMax(100);
		roundProgressBar.setProgress(0.0F);
		roundProgressBar.setOnClickListener(new V3ProgressClickListener(this));
		backButton.setOnClickListener(new V3BackClickListener(this));
		uploadTv.setOnClickListener(new UploadClickListener(this));
		closeButton.setOnClickListener(new V3CloseClickListener(this));
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

		quitDialog = new InfoDialog(this, this);
		quitDialog.setCanceledOnTouchOutside(false);
		failDialog = new ConfirmDialog(this, this);
		failDialog.setCanceledOnTouchOutside(false);

		// The array needs at least 15 entries, or the indexing below throws.
		String[] errors = getResources().getStringArray(R.array.mycar_check_V3_errors);
		errorText0 = errors[0];
		errorText1 = errors[1];
		errorText2 = errors[2];
		errorText3 = errors[3];
		errorText4 = errors[4];
		errorText5 = errors[5];
		errorText6 = errors[6];
		errorText7 = errors[7];
		errorText8 = errors[8];
		errorText9 = errors[9];
		errorText10 = errors[10];
		errorText11 = errors[11];
		errorText12 = errors[12];
		errorText13 = errors[13];
		errorText14 = errors[14];

		carData = CarManager.getInstance().getCars().get(AppConfig.currentCarIndex);
		errorType = getIntent().getIntExtra("mErrorNum", 0);
		serviceFlag = getIntent().getBooleanExtra("mServiceFlag", false);
		// A nonzero category passed in by the caller is posted to the handler as message 4
		// straight away.
		if(errorType != 0){
			handler.sendEmptyMessage(4);
		}

		if (AppConfig.bluetoothSupported) {
			// logReader exists only when Bluetooth is supported; otherwise it stays null.
			logReader = new CarCommander();
		}
		UserDataPreferences preferences = new UserDataPreferences(this, AppConfig.userName);
		// Version stored for this car's serial, sent with each upload as "cversion".
		carVersion = preferences.getVersion(carData.getSn());

		if (!AppConfig.isSeries(carData.getCarType(), "1") && !AppConfig.isSeries(carData.getCarType(), "5")) {
			// log upload is only offered for car types 1 and 5
			uploadTv.setVisibility(View.INVISIBLE);
		} else {
			uploadTv.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event counts (repeat count 0); any other key goes to the default
		// handling, and the method returns true for back.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (uploading) {
				showQuitDialog(1);
			} else {
				Intent intent = new Intent();
				intent.putExtra("mErrorId", errorNum);
				setResult(errorType, intent);
				finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(AppConfig.bluetoothSupported) {
			BleManager.getInstance().clearSubscribers();
		}
		// Clearing these flags stops the read loops in the log methods, and monitorPaused is set
		// back to true after onCreate cleared it.
		reading = false;
		destroyed = true;
		AppConfig.monitorPaused = true;
	}

	/** Stops taking the vehicle's replies (the result dialog's buttons). */
	final void unregisterBluetoothReceiver() {
		if(AppConfig.bluetoothSupported) {
			BleManager.getInstance().clearSubscribers();
		}
	}

	public final void readErrorCode()
	{
		// Without a connection it only shows a toast and changes no state.
		if(!BleManager.getInstance().isConnected()){
			Toast.makeText(this, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
		}else{
			Packet packet = new Packet();
			packet.type = 0x08;
			packet.code = AppConfig.queryErrorId;
			packet.subtype = (byte) 0x05;
			packet.data[0] = 0x00;
			packet.data[1] = 0x00;
			packet.data[2] = 0x00;
			packet.data[3] = 0x00;
			packet.data[4] = 0x00;
			packet.data[5] = 0x00;
			packet.data[6] = 0x00;
			packet.data[7] = 0x00;
			packet.ack = ChannelType.DEFAULT;
			reading = true;
			readStep = 1;

			// errorNum stays -1 if no reply arrives, and errorType then keeps its previous value.
			errorNum = -1;
			circleLayout1.setVisibility(View.GONE);
			circleLayout2.setVisibility(View.VISIBLE);
			pendingLayout = checkLayout1;
			// The progress thread is started before the blocking send below, so it runs while this
			// thread waits for the reply.
			Thread downloadThread = new Thread(new BluetoothReadTask(this));
			downloadThread.start();

			bluetoothConnId = BleManager.getInstance().addSubscriber();
			// Blocks until a reply comes or the timeout argument of 1000 runs out; a null result
			// leaves errorNum and errorType unchanged.
			Packet retpac = BleManager.getInstance().sendAndReceive(bluetoothConnId, packet, 1000);
			if (retpac != null) {
				if (retpac.data != null) {
					errorNum = AppConfig.bytesToInt(0, retpac.data);
					// Maps the code to a category: 17, 19, 20, 22, 26 and 27 give 1; 21, 30 and 36
					// give 2; 28 and 29 give 3; 37 gives 4; 18 gives 5; 25 and 38 give 6; any
					// other code keeps errorType. A reply decoding to 29, for example, gives
					// errorType 3.
					if((errorNum != 17)&&(errorNum != 19)&&(errorNum != 20)&&(errorNum != 22) &&(errorNum != 26)&&(errorNum != 27))
					{
						if((errorNum == 21)||(errorNum == 30)||(errorNum == 36))
						{
							errorType = 2;
						}
						else if((errorNum == 28)||(errorNum == 29))
						{
							errorType = 3;
						}
						else if(errorNum == 37)
						{
							errorType = 4;
						}
						else if(errorNum == 18)
						{
							errorType = 5;
						}
						else if((errorNum == 25)||(errorNum == 38))
						{
							errorType = 6;
						}
					}
					else
					{
						errorType = 1;
					}
				}
			}
			// The subscriber is removed whether or not a reply came; any exception from the
			// removal is ignored.
			try{
				BleManager.getInstance().removeSubscriber(bluetoothConnId);
			}catch(Exception e){}
		}
	}

	/**
	 * Reads the size of log paramInt, trying readConfig up to 3 times (j goes 3, 2, 1). A nonzero
	 * size goes through validateSetting, which must return 1 within 3 tries, before saveLogFile
	 * runs; any failure posts 886. An empty log 0 loops again with log 1, and an empty log 1 posts
	 * 887 to start the upload.
	 */
	public final void readLogType(int paramInt) {
		int i = 3;
		while(true) {
			Message localMessage = new Message();
			// Message 99 carries the index, so the screen shows "1/2" for log 0 and "2/2" for log
			// 1.
			localMessage.what = 99;
			localMessage.arg1 = paramInt;
			handler.sendMessage(localMessage);
			logIndex = paramInt;
			currentLog = logReader.readConfig(logIndex);
			int j = 3;
			while ((this.currentLog == null) && (!this.destroyed) && (j > 1)) {
				j -= 1;
				this.currentLog = this.logReader.readConfig(logIndex);
			}

			if (this.currentLog == null) {
				this.handler.sendEmptyMessage(886);
				return;
			} else if ((this.currentLog.getValue() != -1) && (this.currentLog.getValue() != 0)) {
				Message localMessage2 = new Message();
				// Size reported in whole kilobytes, e.g. 5120 bytes gives 5.
				localMessage2.arg1 = (this.currentLog.getValue() / 1024);
				localMessage2.what = 333;
				this.handler.sendMessage(localMessage2);
				j = this.logReader.validateSetting(paramInt);
				while ((j != 1) && (!this.destroyed) && (i > 1)) {
					i -= 1;
					j = this.logReader.validateSetting(paramInt);
				}
				if (j != 1) {
					this.handler.sendEmptyMessage(886);
				} else {
					saveLogFile(paramInt);
				}
				return;
			} else {
				if (logIndex == 0) {
					paramInt = 1;
					continue;
				}
				this.handler.sendEmptyMessage(887);
				return;
			}
		}
	}

	/**
	 * Pulls the log with readRawData from offset 0 up to currentLog's size, trying each chunk up
	 * to 5 times (one read plus retries while the counter is 5, 4, 3 or 2). It then writes the
	 * bytes to "<paramInt>_0.csv" in a folder named after the car's serial on external storage. If
	 * destroyed becomes true mid-read, the loop ends without posting any message.
	 */
	private void saveLogFile(int paramInt)
	{
		byte[] received = null;
		int offset = 0;
		while (!this.destroyed && this.currentLog != null && offset < this.currentLog.getValue()) {
			byte[] chunk = this.logReader.readRawData(offset);
			int retries = 5;
			while (chunk == null && !this.destroyed) {
				if (retries <= 1) {
					this.handler.sendEmptyMessage(886);
					return;
				}
				chunk = this.logReader.readRawData(offset);
				retries -= 1;
			}
			if (chunk != null) {
				// The first chunk is kept as it is; each later chunk is appended to the bytes read
				// so far, so chunk always holds everything received.
				if (offset == 0) {
					offset += chunk.length;
				} else {
					offset += chunk.length;
					// append the new chunk to the data read so far
					byte[] merged = new byte[received.length + chunk.length];
					System.arraycopy(received, 0, merged, 0, received.length);
					System.arraycopy(chunk, 0, merged, received.length, chunk.length);
					chunk = merged;
				}
				Message localMessage = new Message();
				// Progress is in tenths of a percent: 2048 of 8192 bytes gives 250, which
				// handleMessage shows as 25.0%.
				localMessage.arg1 = ((int)((float) chunk.length / this.currentLog.getValue() * 1000.0F));
				localMessage.what = 664;
				this.handler.sendMessage(localMessage);
				if (offset >= this.currentLog.getValue()) {
					Message localMessage2 = new Message();
					localMessage2.arg1 = 1000;
					localMessage2.what = 664;
					this.handler.sendMessage(localMessage2);
					String str = Environment.getExternalStorageDirectory() + "/inmotion/" + this.carData.getSn() + "/" + paramInt + "_0.csv";
					String dirPath = Environment.getExternalStorageDirectory() + "/inmotion/" + this.carData.getSn();
					File dir = new File(dirPath);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					File logFile = new File(str);
					try {
						FileOutputStream stream = new FileOutputStream(logFile);
						if (!logFile.exists()) {
							logFile.createNewFile();
						}
						stream.write(chunk);
						stream.flush();
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
						this.handler.sendEmptyMessage(886);
						return;
					}
					// After the file is written, checkFlag and then readValue must each return 1
					// within 3 tries; otherwise 886 is posted.
					int flag = this.logReader.checkFlag(paramInt);
					int flagRetries = 3;
					while ((flag != 1) && (!this.destroyed) && (flagRetries > 1)) {
						flagRetries -= 1;
						flag = this.logReader.checkFlag(paramInt);
					}
					if (flag != 1) {
						this.handler.sendEmptyMessage(886);
						return;
					}
					int value = this.logReader.readValue(paramInt);
					int valueRetries = 3;
					while ((value != 1) && (!this.destroyed) && (valueRetries > 1)) {
						valueRetries -= 1;
						value = this.logReader.readValue(paramInt);
					}
					if (value != 1) {
						this.handler.sendEmptyMessage(886);
						return;
					}
					// Finishing log 0 moves on to log 1 on the same thread; finishing log 1 posts
					// 887 to upload.
					if (this.logIndex == 0) {
						this.readLogType(1);
						return;
					}
					this.handler.sendEmptyMessage(887);
					return;
				}
				received = chunk;
			}
		}
	}

	/**
	 * Uploads only the first CSV that findFilesBySuffix returns for this car's folder. Its type is
	 * 1 when the file name starts with "1", following the "<index>_0.csv" naming in saveLogFile,
	 * and 0 otherwise. With no CSV files it posts 133, the same message that ends an upload.
	 */
	public final void uploadFirstLog() {
		String str = Environment.getExternalStorageDirectory() + "/inmotion/" + this.carData.getSn();
		ArrayList localArrayList = logReader.findFilesBySuffix(str, "csv", false);
		if ((localArrayList != null) && (localArrayList.size() > 0)) {
			if (new File((String)localArrayList.get(0)).getName().substring(0, 1).equals("1")) {
				uploadLog((String)localArrayList.get(0), 1);
				return;
			}
			uploadLog((String)localArrayList.get(0), 0);
			return;
		}
		this.handler.sendEmptyMessage(133);
	}

	public final void uploadLog(String paramString, int paramInt) {
		new DeviceInfo();
		RequestParams localRequestParams = new RequestParams();
		JSONObject localJSONObject = new JSONObject();
		try
		{
			File localFile = new File(paramString);
			// The token is the user token joined with the device id, then encrypted; the JSON in
			// "data" carries the log type, the car serial and carVersion.
			localRequestParams.put("token", CryptoUtil.encrypt(AppConfig.userToken + "" + DeviceInfo.getDeviceId()));
			localJSONObject.put("type", paramInt);
			localJSONObject.put("", carData.getSn());
			localJSONObject.put("cversion", carVersion);
			localRequestParams.put("carLogFile", localFile);
			localRequestParams.put("data", localJSONObject.toString());
			com.a.a.a.a httpClient = new com.a.a.a.a();
			httpClient.a(3000000);
			// The response callback gets the file path and type. An exception is only printed and
			// no message is posted, so the progress state is left as it is.
			httpClient.b(this, ApiUrls.UPLOAD_CAR_LOG, localRequestParams, new VerifyResponseCallback(this, paramString, paramInt));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The quit dialog and the upload-fail dialog share quitDialog. Each call stretches it to
	 * screen width, sets the title and rebinds both buttons, replacing the previous listeners.
	 * Nothing is shown once the activity is destroyed.
	 */
	public final void showQuitDialog(int logType) {
		if (!destroyed) {
			quitDialog.show();
			int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			quitDialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			dialogTitle.setText(getString(R.string.quit_read_log));
			confirmButton.setOnClickListener(new QuitRetryClickListener(this, logType));
			cancelButton.setOnClickListener(new QuitCancelClickListener(this));
		}
	}

	public final void showUploadFailDialog(String filePath, int logType) {
		if (!destroyed) {
			quitDialog.show();
			int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
			quitDialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			dialogTitle.setText(getString(R.string.upload_log_fail));
			confirmButton.setOnClickListener(new UploadRetryClickListener(this, filePath, logType));
			cancelButton.setOnClickListener(new UploadCancelClickListener(this));
		}
	}

	/**
	 * Runs the handler message codes on the UI: 99 starts reading a log, 133 ends the upload, 333
	 * shows the size in KB, 664 shows progress, 768 resets, 886 shows the read-failure dialog, 887
	 * starts the upload and 999 shows a read state without an index. Code 444 has no visible
	 * effect.
	 */
	public final void handleMessage(Message message) {
		switch (message.what){
		case 99:
			progressLayout.setVisibility(View.VISIBLE);
			albumName.setText(getString(R.string.reading_log) + " " + (message.arg1 + 1) + "/2");
			albumSize.setText("");
			uploadProgressText.setText("");
			sendProgressBar.setProgress(0);
			uploading = true;
			uploadTv.setVisibility(View.GONE);
			break;
		case 133:
			uploading = false;
			uploadTv.setVisibility(View.VISIBLE);
			progressLayout.setVisibility(View.GONE);
			Toast.makeText(this, getString(R.string.upload_success), 3000).show();
			break;
		case 333:
			albumSize.setText(message.arg1 + "");
			break;
		case 444:
			int nowstep = message.arg1;
			break;
		case 664:
			// arg1 is in tenths of a percent, e.g. 734 sets the bar to 73 and the text to "73.4%".
			sendProgressBar.setProgress(message.arg1/10);
			uploadProgressText.setText(message.arg1/10f+"%");
			break;
		case 768:
			progressLayout.setVisibility(View.GONE);
			logIndex = 0;
			uploading = false;
			uploadTv.setVisibility(View.VISIBLE);
			break;
		case 886:
			progressLayout.setVisibility(View.GONE);
			if (!destroyed) {
				failDialog.show();
				failDialog.getWindow().setLayout(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
				dialogMessage.setText(getString(R.string.read_log_fail));
				retryButton.setOnClickListener(new V3RetryClickListener(this));
			}
			// logIndex goes back to 0 so that a retry starts again from the first log.
			logIndex = 0;
			uploading = false;
			uploadTv.setVisibility(View.VISIBLE);
			break;
		case 887:
			progressLayout.setVisibility(View.VISIBLE);
			albumSize.setText(getString(R.string.read_success));
			uploadProgressText.setText("");
			// The upload starts before uploading is set; the flag then stays true until message
			// 133, 768 or 886 clears it.
			uploadFirstLog();
			uploading = true;
			uploadTv.setVisibility(View.GONE);
			break;
		case 999:
			progressLayout.setVisibility(View.VISIBLE);
			albumName.setText(getString(R.string.reading_log));
			albumSize.setText(getString(R.string.read_success));
			uploadProgressText.setText("");
			sendProgressBar.setProgress(0);
			uploading = true;
			uploadTv.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
			
}
