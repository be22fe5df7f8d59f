/*
 * Drives a balance-car firmware upgrade: it asks the server for the latest version, fetches and
 * checks the image, and streams it to the car over Bluetooth, resuming after failures. onCreate
 * shows the current version and posts the version request, whose reply goes to
 * FirmwareInfoHandler; tapping the upgrade row either starts a FirmwareSaveThread download or,
 * when latestVersion is set, first asks for confirmation. loadFirmwareFile reads fw.bin from app
 * storage and accepts it only if the XOR of all bytes but the last equals the last byte.
 * sendFirmware sends 80-byte chunks on dataChannel, while the status, seek, flash and ready
 * commands share ackChannel. Worker code reports to the UI through handler message codes and
 * blocks on lock until another thread notifies it, with cancelled and userConfirmed steering its
 * loops.
 */
package com.bralatix.activity.SCVActivity;

import com.loopj.android.http.RequestParams;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bralatix.MyCars.CarData;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.ApiUrls;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CarState;
import com.bralatix.util.ChannelType;
import com.bralatix.util.CryptoUtil;
import com.bralatix.util.DeviceInfo;
import com.bralatix.util.Endpoints;
import com.bralatix.util.HttpClient;
import com.bralatix.util.MyApplication;
import com.rocomo.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

//平衡车--更多--固件升级主页面
public class SCVFirmwareUpgradeActivity extends BaseActivity implements View.OnClickListener {
	String logTag = "FirmwareUpgradeActivity";
	/**
	 * Taken from the application when the activity is built; supplies the firmware version,
	 * firmware type, car type and car state.
	 */
	CarData carData = MyApplication.getInstance().getCarData();
	private ImageButton backButton;
	private RelativeLayout versionLayout;
	LinearLayout upgradeLayout, webLayout;
	ProgressBar upgradeProgressBar;
	TextView upgradeText,versionText,
			 progressText, confirmText,currentVersionText,
			 cancelText, dialogMessage;
	private TextView versionSizeText;
	WebView descriptionView;
	UpgradeDialog progressDialog;
	UpgradeConfirmDialog resultDialog;
    //车辆当前的固件版本
	String currentVersion;
	String firmwarePath;
	/**
	 * When true, tapping upgrade asks for confirmation before anything starts; set through
	 * markLatestVersion.
	 */
	boolean  latestVersion = false;
	private BleManager bluetooth = BleManager.getInstance();
	/**
	 * Static, so both flags are shared by every instance: userConfirmed holds the user's answer,
	 * read after lock is notified, and upgrading makes back ask before quitting.
	 */
	static boolean  userConfirmed = false;
	static boolean  upgrading = false;
    //保存升级包的checksum
	int checksum = 0;
    /**
     * Two subscriptions made in onCreate: ackChannel takes command replies, dataChannel takes
     * firmware-chunk replies; replyValue keeps the last raw offset reply.
     */
    private int dataChannel, ackChannel,replyValue;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");
	/**
	 * 查询记录状态的结果，1表示查询成功
	 * */
	int upgradeStatus;

	/**
	 * canUpgrade gates the upgrade row and is cleared once a download starts; cancelled, set in
	 * onDestroy, ends every transfer and retry loop.
	 */
	boolean canUpgrade = false;
	boolean cancelled = false;
	/**
	 * Image in memory, trailing checksum byte included; released in onDestroy.
	 */
	byte[] firmware;
	String pendingText = "";
	/**
	 * 多线程同步
	 * */
	Object lock;
	Handler handler = new FirmwareMessageHandler(this);


    /**
     * Static setter for the flag that always returns true.
     */
    static   boolean markLatestVersion(SCVFirmwareUpgradeActivity activity)
    {
        activity.latestVersion = true;
        return true;
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mycar_status_firmware_upgrade_activity);

   //=========================================顶部控件
		backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
		upgradeLayout = (LinearLayout) findViewById(R.id.upgradeLinearLayout);
		upgradeLayout.setOnClickListener(this);
		descriptionView = (WebView) findViewById(R.id.description);
		webLayout = (LinearLayout) findViewById(R.id.webviewly);
		versionLayout = (RelativeLayout) findViewById(R.id.versionRelativeLayout);
		versionLayout.setOnClickListener(this);
		versionText = (TextView) findViewById(R.id.versionTextView);
		versionSizeText = (TextView) findViewById(R.id.versionSizeTextView);
		progressText = (TextView) findViewById(R.id.upgradeProgressBarTextView);
		upgradeProgressBar = (ProgressBar) findViewById(R.id.upgradeProgressBar);
		currentVersionText = (TextView) findViewById(R.id.currentversion);
		upgradeText = (TextView) findViewById(R.id.upgradeTextView);

		// Separate subscriptions keep command replies and chunk replies on different channels;
		// lock is made here, before any thread can wait on it.
		ackChannel = this.bluetooth.addSubscriber();
		dataChannel = this.bluetooth.addSubscriber();
		lock = new Object();
		upgradeProgressBar.setProgress(0);

  //===========================显示当前固件版本
		currentVersion = this.carData.getFirmwareVersion();
		currentVersionText.setText(getString(R.string.layout_currentver) + currentVersion);
		//请求最新版本信息
		this.requestLatestVersion();

	}

	/**
	 * 查询记录状态
	 * 
	 * @param step
	 *            随查询一同发送的校验值
	 * @return 已传输的长度，查询失败时返回-1
	 * */
	public final int queryOffsetStatus(int step) {
		// The value goes in data bytes 4–7, with bytes 0–3 left zero. A reply whose first int is 0
		// or more sets upgradeStatus to 1 and is returned as the offset; a negative reply, or none
		// within 3000 ms, sets it to 0 and returns -1. recoverTransfer loops on upgradeStatus, not
		// on the return value.
		byte[] buffer = AppConfig.intToBytes(step);
		// 查询失败时返回-1
		int replystep = -1;
		//发送查询记录状态命令
		Packet request = new Packet();
		request.type = 8;
		request.code = AppConfig.queryOffsetCommand;
		request.subtype = 5;
		request.data[0] = 0;
		request.data[1] = 0;
		request.data[2] = 0;
		request.data[3] = 0;
		
		request.data[4] = buffer[0];
		request.data[5] = buffer[1];
		request.data[6] = buffer[2];
		request.data[7] = buffer[3];
		request.ack = ChannelType.ALTERNATE;
		Packet response = this.bluetooth.sendAndReceive(ackChannel, request, 3000);
		if( response != null )
		{
			replyValue = AppConfig.bytesToInt(0, response.data);
			if(replyValue < 0){
				upgradeStatus = 0;
			}
			else{
				upgradeStatus = 1;
				replystep = replyValue;
			}
		}else{

			upgradeStatus = 0;			
		}
		return replystep;
	}

	/**
	 * 读写指针重定位
	 * 
	 * @param position
	 *            偏移量
	 * @return 返回处理结果，1表示成功
	 * */
	public final int seekOffset(int position) {
		// The target offset goes in bytes 0–3, the reverse of the status query. The reply's first
		// int is returned, and recoverTransfer treats 1 as success; no reply within 3000 ms
		// returns 0.
		byte[] buffer = AppConfig.intToBytes(position);
		Packet request = new Packet();
		request.type = 8;
		request.code = AppConfig.seekOffsetCommand;
		request.subtype = 5;
		
		request.data[0] = buffer[0];
		request.data[1] = buffer[1];
		request.data[2] = buffer[2];
		request.data[3] = buffer[3];
		
		request.data[4] = 0;
		request.data[5] = 0;
		request.data[6] = 0;
		request.data[7] = 0;
		request.ack = ChannelType.ALTERNATE;
		
		int result = 0;
		Packet response = this.bluetooth.sendAndReceive(ackChannel, request, 3000);
		if( response != null )
		{
			result = AppConfig.bytesToInt(0, response.data);
		}
		return result;
	}
	/**
	 * 确认FLASH是否正常
	 * @return  返回解析的回复值，无回复时返回0（失败）
	 * **/
	public final int queryFlashState()
	{
		//默认返回值为0，即失败
		int result = 0;
		// Same zero-argument command shape as checkReady, sent with the flash-state code.
		Packet request = new Packet();
		request.type = 8;
		request.code = AppConfig.flashStateCommand;
		request.subtype = 5;

		request.data[0] = 0;
		request.data[1] = 0;
		request.data[2] = 0;
		request.data[3] = 0;

		request.data[4] = 0;
		request.data[5] = 0;
		request.data[6] = 0;
		request.data[7] = 0;
		request.ack = ChannelType.ALTERNATE;

		Packet response = this.bluetooth.sendAndReceive(ackChannel, request, 3000);
		if( response != null )
		{
			//将解析的数据作为返回值
			result = AppConfig.bytesToInt(0, response.data);
		}
        return result;
	}
	//检测车辆是否就绪，返回结果为1表示车辆就绪
	private int checkReady(){
		//发送检测车辆是否就绪命令
		Packet request = new Packet();
		// Only a reply whose first int is exactly 1 counts as ready, and that case also resets
		// upgradeStatus to 0, so a later status query must succeed again; any other reply or a
		// timeout gives 0.
		request.type = 8;
		request.code = AppConfig.readyCheckCommand;
		request.subtype = 5;
		request.data[0] = 0;
		request.data[1] = 0;
		request.data[2] = 0;
		request.data[3] = 0;
		
		request.data[4] = 0x00;
		request.data[5] = 0x00;
		request.data[6] = 0x00;
		request.data[7] = 0x00;
		request.ack = ChannelType.ALTERNATE;
		int result = 0;Packet response = this.bluetooth.sendAndReceive(ackChannel, request, 3000);
		if( response != null )
		{
			 
			 if(1 == AppConfig.bytesToInt( 0, response.data ) ){
					// 车辆就绪
					upgradeStatus = 0;
					result = 1;				
				}
				else{
					result = 0;
				}
		}
		else
             result = 0;
		return result;
	}

	/**
	 * 恢复传输，将写入指针重定位到车辆回复的位置
	 * 
	 * @param step
	 *            上一次更新完成的偏移量
	 * @return 重定位后的偏移量
	 * */
	private int recoverTransfer(int step) {
		// 查询车是否就绪
		if( AppConfig.needsReadyCheck(null, "1") ){
			// Polls back to back until the car reports ready or the activity is destroyed; each
			// poll may wait up to 3000 ms.
			int readyStatus = checkReady();
			while(readyStatus!=1 && !cancelled ){
				readyStatus = checkReady();
			} 
		}
		
		try {
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		int replystep = queryOffsetStatus(this.checksum);
		int repeat = 0;
		// Retries the status query every 500 ms; after more than five misses it posts message 13
		// and blocks on lock, restarting the count once notified. The continue skips that pass's
		// query, so the next pass sleeps and then queries.
		while( upgradeStatus != 1 && !cancelled )
		{
			repeat ++;
			
			if( repeat > 5)
			{
				handler.sendEmptyMessage(13);
				synchronized( lock ){
					try {
						lock.wait();
						repeat = 0;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					continue;
				}
			}
			else
			{
				
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			replystep = queryOffsetStatus(this.checksum);
		}

			// Moves the car's write position to the offset it reported, so both sides resume from
			// the same byte.
			int step_  = seekOffset(replystep);

	     int repeatnum = 0;
        //回复1表示定位成功
		//定位失败之后再进行重新定位
		while( step_ != 1 && !cancelled )
		{
			// Same retry pattern, but each retry queries the offset again and seeks to the new
			// value; a pass that ends in the wait on lock sends nothing.
			repeatnum ++;
			
			if( repeatnum > 5)
			{
				handler.sendEmptyMessage(13);
				synchronized( lock ){
					try {
						lock.wait();
						repeatnum = 0;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			else
			{
				replystep = queryOffsetStatus(this.checksum);
				step_ = seekOffset(replystep);
			}
		}
		
		try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// The offset reported by the car becomes the caller's new startIndex, so sending resumes
		// where the car says it stopped rather than at the caller's position.
		return replystep;
	}
/**
	 * 传输固件，进行断点续传，发送失败超过25次时弹出对话框，用户可选择是否继续
	 * 
	 * @param buffer
	 *            固件数据
	 * @param startIndex
	 *            从buffer的哪个位置开始传输，用于断点续传
	 * */
    public final void sendFirmware(byte[] buffer, int startIndex) {
		// Each pass copies up to 80 bytes from startIndex. Example: a 200-byte image goes out as
		// 80, 80 and 40 bytes, with progress arg1 of 400 and 800 after the first two chunks and
		// 1000 after the last.
		byte[] pack;
		int failCount = 0, len;
		while (startIndex < buffer.length && !cancelled) {
			if(buffer.length - startIndex > 80)
			{
				//剩余数据大于80个字节的时候按80个字节进行传输
				pack = new byte[80];
				int j = 0;

				for( int i = startIndex; i < startIndex + 80; i ++ )
				{
					pack[j] = buffer[i];
					j = j + 1;
				}
			}
			else
			{
				//不满一包的时候将剩余的数据进行打包传输
				pack = new byte[buffer.length - startIndex];
				int j = 0;
				for( int i = startIndex; i < startIndex + (buffer.length - startIndex); i ++ )
				{
					pack[j] = buffer[i];
					j = j + 1;
				}
			}
			len = pack.length;
			byte[] lengthBytes = AppConfig.intToBytes(pack.length);
			//发送固件数据
			Packet request = new Packet();
			// Chunks use header type 0xFE, the chunk length in data bytes 0–3, the extended
			// direction and the bytes themselves in extra; replies come on dataChannel with a 2000
			// ms wait.
			request.type = ((byte)0xFE);
			request.code = AppConfig.firmwareDataCommand;
			request.subtype = 5;
			
			request.data[0] = lengthBytes[0];
			request.data[1] = lengthBytes[1];
			request.data[2] = lengthBytes[2];
			request.data[3] = lengthBytes[3];

			request.data[4] = 0;
			request.data[5] = 0;
			request.data[6] = 0;
			request.data[7] = 0;

		 	request.ack = ChannelType.ALTERNATE;
			//在下发固件前设置传输方向
			request.direction =  Endpoints.EXTENDED;

			//附加本包的固件数据
			request.extra = pack;
			Packet response = this.bluetooth.sendAndReceive(dataChannel,request, 2000);
			if( response != null )
			{
				//发送成功
				if(1 == AppConfig.bytesToInt( 0, response.data ))
				{
					// A reply whose first int is 1 means the chunk was accepted.
					if( startIndex + len < buffer.length )
					{
						//文件之中还存在剩余的数据进行下一步的传输
						startIndex += len;
						
						Message msg = new Message();
						// Progress on a 0–1000 scale; the float division keeps the fraction before
						// scaling.
						msg.arg1 = (int)((float)startIndex / buffer.length * 1000); 
						msg.what = 6;
						handler.sendMessage( msg );
					}
					else{
						Message msg = new Message();
						msg.arg1 = 1000;
						msg.what = 6;
						handler.sendMessage( msg );
						// After the last chunk the ready check is sent but its result is not used;
						// message 1 follows and the loop ends.
						checkReady();
						handler.sendEmptyMessage(1);
						break;
					}
				}
				else{
					//发送失败,重新定位后继续传输
					failCount ++;
					// Rejected chunks and timeouts share failCount: up to 25 failures resume at
					// once, while the 26th posts message 7 and waits on lock for the user's answer
					// in userConfirmed.
					if( failCount > 25 )
					{
						userConfirmed = false;
						handler.sendEmptyMessage(7);
						synchronized(lock){
							try {
								lock.wait();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							
							// Confirmed: resume and reset the count. Declined: post message 0,
							// close the progress dialog and stop sending.
							if(userConfirmed)
							{
								startIndex = this.recoverTransfer(startIndex);
								failCount = 0;
							}
							else{
								handler.sendEmptyMessage( 0 );
								progressDialog.dismiss();
								break;
							}
						}
					}
					else
					{
						startIndex = this.recoverTransfer(startIndex);
					}
				}
			}
			else
			{
				failCount ++;
				
				//接收超时
				if( failCount <= 25 )
				{
					// A timeout under the limit also resumes through recoverTransfer.
					startIndex = this.recoverTransfer(startIndex);
				}
				else{
					userConfirmed = false;
					handler.sendEmptyMessage(7);
					synchronized (lock) {
						try {
							lock.wait();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						
						if(userConfirmed)
						{
							startIndex = this.recoverTransfer(startIndex);
							failCount = 0;
						}
						else{
							handler.sendEmptyMessage( 0 );
							progressDialog.dismiss();
							break;
						}
					}
				}
			}
		}
	}
	/**
	 * 启动固件升级线程
	 * */
	public final void startUpgradeThread() {
		// The thread starts only with a live connection; otherwise the progress text reports the
		// disconnect.
		if (this.bluetooth.isConnected()) {
			new FirmwareUpgradeThread(this).start();
		} else {
			this.progressText.setText(this.getString(R.string.src_bluenotconnect));
		}
		
	}
	/**
	 * 请求最新的固件版本信息
	 * */
	public final void requestLatestVersion() {
		// Skipped without a user token. The token parameter is the user token plus a timestamp
		// passed through CryptoUtil.encrypt; the body carries the firmware type, car type and
		// current version. An exception thrown before the post is printed, and no request is sent.
		if (AppConfig.userToken != null) {
			new DeviceInfo();
			RequestParams params = new RequestParams();
			JSONObject bodyObject = new JSONObject();
			try {
				String timeStamp = DeviceInfo.getTimestamp();
				String token = CryptoUtil.encrypt(AppConfig.userToken + ""
						+ timeStamp);
				params.put("token", token);

				bodyObject.put("firmwareType", carData.getFirmwareType());
				bodyObject.put("", carData.getCarType());
				bodyObject.put("version", currentVersion);
				params.put( "data", bodyObject.toString() );
				HttpClient.post( SCVFirmwareUpgradeActivity.this,ApiUrls.firmwareVersionUrl,params,new FirmwareInfoHandler(this) );
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 启动固件下载线程
	 * @param firmwarePath
	 * 			 固件的路径
	 * */
	public final void downloadFirmware(String firmwarePath) {
		// Runs the download on its own thread so the caller returns at once.
		new FirmwareSaveThread(this, firmwarePath).start();
	}
	/**
	 * 从存储卡内载入固件文件
	 * */
	public final void loadFirmwareFile() {
		try {
			// Reads fw.bin from app storage in 1024-byte blocks until read returns -1.
			byte[] len = new byte[1024];
			File firmwareFile = new File(getFilesDir() + "/fw.bin");
			FileInputStream fileInputStream = new FileInputStream( firmwareFile );
			ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream(
					1024);
			while (true) {
				int temp = fileInputStream.read(len);
				if (temp == -1) {
					break;
				}
				byteOutputStream.write(len, 0, temp);
			}
			// 下载的固件编码
			this.firmware = byteOutputStream.toByteArray();
			int rawlen = firmware.length;
			fileInputStream.close();
			byteOutputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		//检查固件编码和校验和是否正确
		int rawlen = firmware != null ? firmware.length : 0;
		if (this.firmware == null || this.firmware.length == 0) {
			progressText.setText( getString(R.string.src_fwdlfail) );
			this.handler.sendEmptyMessage(1408);
		} else {
			// Example: bytes 0x01 0x02 0x03 give 0x01 XOR 0x02 = 0x03, matching the last byte. The
			// stored value is masked to 0–255, so a byte of -3 becomes 253.
			byte check = computeChecksum(this.firmware);
			this.checksum = check & 0xFF;
			//固件最后一个字节为校验和
			if ( check == firmware[firmware.length - 1])
			{
				// Size shows in whole kilobytes by integer division, so 5000 bytes shows 4;
				// message 14 signals a usable image, and message 1408 a failed load.
				versionSizeText.setText((firmware.length / 1024) + "");
				handler.sendEmptyMessage(14);
			} else {
				progressText.setText( getString(R.string.src_fwdlfail) );
				this.handler.sendEmptyMessage(1408);
			}
		}
	}
	/**
	 * 显示升级中断的对话框
	 * */
	public final void showInterruptDialog() {
		// The dialog is widened to the full display width, and its buttons get the continue and
		// cancel listeners.
		progressDialog = new UpgradeDialog(this, this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		int dialogWidth = getWindowManager().getDefaultDisplay().getWidth();
		progressDialog.getWindow().setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
		dialogMessage.setText( getString(R.string.src_interrupt) );
		confirmText.setOnClickListener(new ConfirmContinueClickListener(this));
		cancelText.setOnClickListener(new CancelContinueClickListener(this));
	}
	@Override
	protected void onDestroy() {
		// Setting cancelled first lets the transfer and retry loops stop at their next check;
		// canSwitchPage is restored because starting an upgrade cleared it.
		this.cancelled = true;
		this.firmware = null;
		if( AppConfig.bluetoothSupported ){
			
			this.bluetooth.clearSubscribers();
		}
		AppConfig.canSwitchPage = true;
		super.onDestroy();
	}
	/**
	 * 返回按键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during an upgrade asks before quitting; every key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (upgrading) {
				showQuitDialog(1);
			} else {
				finish();
			}
		}
		return false;
	}
	/**
	 * 计算固件包的CheckSum
	 * 
	 * @param input
	 *            固件包
	 * */
	private static byte computeChecksum(byte[] input) {
		// XOR of every byte except the last, which holds the expected value; a one-byte image
		// gives 0.
		byte checksum = 0;
		for (int i = 0; i < input.length - 1; i++) {
			checksum ^= input[i];
		}
		AppConfig.toHexString(new byte[]{checksum});
		return checksum;
	}
	/**
	 * 关闭按钮
	 *  1:确认是否退出升级
	 *  2：固件传输失败次数过多，建议退出此次升级
	 * */
	public final void showQuitDialog(int id) {
		progressDialog = new UpgradeDialog(this, this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		int dialogWidth = getWindowManager().getDefaultDisplay().getWidth();
		progressDialog.getWindow().setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
		// Ids other than 1 and 2 leave the message text unchanged; the id is also handed to both
		// listeners.
		if (id == 1) {
			dialogMessage.setText( getString(R.string.src_quitupdate) );
		} else if (id == 2) {
			dialogMessage.setText( getString(R.string.src_failtoomuch) );
		}
		confirmText.setOnClickListener(new ExitClickListener(this, id));
		cancelText.setOnClickListener(new DialogNotifyClickListener(this, id));
	}
	/**
	 * 结果显示
	 *  1:传输成功
	 *  其他：传输失败
	 * */
	public final void showResultDialog(int id) {
		resultDialog = new UpgradeConfirmDialog(this, this);
		resultDialog.setCanceledOnTouchOutside(false);
		resultDialog.show();
		int dialogWidth = getWindowManager().getDefaultDisplay().getWidth();
		resultDialog.getWindow().setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
		// Only id 1 counts as success and finishes the screen on confirm; any other id shows the
		// failure text.
		if (id == 1) {
			dialogMessage.setText( getString(R.string.src_sendfwsuccess) );
			confirmText.setOnClickListener( new DismissAndFinishClickListener(this) );
		} else {
			dialogMessage.setText( getString(R.string.src_updatefail) );
			confirmText.setOnClickListener( new UpgradeDismissListener(this) );
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.backBtn:
			if (upgrading) {
				showQuitDialog(1);
			} else {
				finish();
			}
			break;
		case R.id.upgradeLinearLayout:
			// Requires canUpgrade, a connection and a car in the idle state before anything
			// starts.
			if (canUpgrade) {
				if (this.bluetooth.isConnected()) {
					if( this.carData.getState() != CarState.idle )
					{
						Toast.makeText( this,R.string.mycar_status_setting_not_shutdown,Toast.LENGTH_SHORT ).show();
						break;
					}
					//取消固件升级后的是否切换界面
					AppConfig.canSwitchPage = false;
					// With latestVersion set, the user confirms first; otherwise the download
					// begins at once and canUpgrade is cleared so further taps do nothing.
					if (latestVersion) {
						progressDialog = new UpgradeDialog(this, this);
						progressDialog.setCanceledOnTouchOutside(false);
						progressDialog.show();
						int dialogWidth = getWindowManager().getDefaultDisplay().getWidth();
						progressDialog.getWindow().setLayout(dialogWidth, LayoutParams.WRAP_CONTENT);
						dialogMessage.setText(getString(R.string.src_islastest));
						confirmText.setOnClickListener(new StartUpdateClickListener(this));
						cancelText.setOnClickListener(new CancelDismissListener(this));
					} else {
						downloadFirmware(firmwarePath);
						canUpgrade = false;
						upgradeText.setText(getString(R.string.src_updating));
						progressText.setText( getString(R.string.src_fwdloding) );
					}
				} else {
					Toast.makeText(this, getString(R.string.src_carnotlink),Toast.LENGTH_SHORT).show();
				}

			}
			break;

		default:
			break;
		}
	}

}
