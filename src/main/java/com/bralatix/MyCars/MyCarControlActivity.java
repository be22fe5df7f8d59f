/*
 * Runs the remote-control screen for a car. onCreate puts a SteeringWheelView into the frame and
 * wires back, start and settings to one ControlClickListener. It also registers FastInfoReceiver
 * for fast-information broadcasts and, if Bluetooth is connected, starts a FastInfoSender thread
 * with a request packet. The static helpers act on a passed activity, sending a control command or
 * decoding a fast-information payload into mileage, mode and state on the shared carData.
 * onDestroy undoes this: it turns remote control off if active, clears subscribers and unregisters
 * the receiver.
 */
package com.bralatix.MyCars;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.javaBean.UserData;
import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseActivity;
import com.bralatix.util.CarMode;
import com.bralatix.util.CarState;
import com.bralatix.util.ChannelType;
import com.bralatix.util.DistanceUnit;
import com.rocomo.R;

import java.text.DecimalFormat;

public class MyCarControlActivity extends BaseActivity 
{
	BleManager bluetoothService;
	/**
	 * Filled by updateFastInfo; onDestroy reads its state to decide whether to send the off
	 * command.
	 */
	CarData carData = new CarData();
	/**
	 * Divisor for mileage in updateFastInfo, set to 1000 in both the constructor and onCreate.
	 */
	int timeout;
	
	/**
	 * True from construction until onDestroy clears it.
	 */
	boolean running;
	ControlConfigDialog remoteController;
    ControlCommandSender controlHelper;
    private int vehicleType;

    CarMode vehicleMode;
    CarState controlState;
    int state;
    SteeringWheelView controlPanel;
    ImageButton backButton, settingButton;
    TextView turnOnTextView,downUnitTv,lightTextView,speedingTextView,lockTextView;
    private FrameLayout controlFrame;
    
    int count=5;
    int step = 2;
    private int screenWidth;
    int displayWidth;
    int screenHeight;
    /**
     * Pixel sizes of the seek-bar drawables, decoded in onCreate from the same resources
     * CircularSeekBarUp uses.
     */
    int upWidth,upHeight,buttonHeight,infoWidth;
    
    CircularSeekBarUp upSeekBar;
    CircularSeekBarDown downSeekBar;
    
    private UserData userData = AppConfig.userData;

    TextView twoLightText,topRightText;
    /** 遥控设置对话框里的控件（对话框onCreate时赋值） */
    TextView batteryTextView, rangeTextView, timeTextView, temperatureTextView, statusTextView, infoTextView;
    
    double mileage;
    /**
     * 1 for kilometres, 0.62 for miles; stays 1 if no user data or unit is set.
     */
    double distanceScale = 1;
    
    public MyCarControlActivity()
    {
    	new DecimalFormat("#.#");
    	state = 2;
        running = true;
        timeout = 1000;
        vehicleType = 0;
    }
    
	   /**
	    * Both are built in field initializers with this activity, before onCreate runs.
	    */
	   private BroadcastReceiver receiver = new FastInfoReceiver(this);     
	   Handler uiHandler = new FastInfoHandler(this);                                         

    /**蓝牙已连接时发送控车指令*/
    static void sendControlCommand(MyCarControlActivity activity, byte command)
    {
        // Nothing is sent while disconnected; the command byte goes in data[4], and the send does
        // not wait for a reply.
        if (activity.bluetoothService.isConnected())
        {
            Packet packet = new Packet();
            packet.type = 8;
            packet.code = AppConfig.cmdSetting;
            packet.subtype = 5;
            packet.data[0] = -78;
            packet.data[1] = 0;
            packet.data[2] = 0;
            packet.data[3] = 0;
            packet.data[4] = command;
            packet.data[5] = 0;
            packet.data[6] = 0;
            packet.data[7] = 0;
            packet.ack = ChannelType.DEFAULT;
            activity.bluetoothService.send(packet);
        }
    }

    /**根据收到的数据更新里程、模式和状态*/
    static void updateFastInfo(MyCarControlActivity activity, byte[] data)
    {
        // Sum of the ints at offsets 0 and 4 over twice the timeout: with timeout 1000, 3000 and
        // 1000 give 2.0.
        activity.mileage = (AppConfig.bytesToInt(0, data) + AppConfig.bytesToInt(4, data)) / (activity.timeout * 2.0);
        activity.carData.setTotalMileage(activity.mileage);
        // Mode and state are both decoded from the same int at offset 8.
        activity.vehicleMode = AppConfig.modeOf(AppConfig.bytesToInt(8, data));
        activity.controlState = AppConfig.stateOf(AppConfig.bytesToInt(8, data));
        activity.carData.setMode(activity.vehicleMode);
        activity.carData.setState(activity.controlState);
        // Sets TextView text, so this must run on the UI thread; the label offers stop during
        // remote control and start otherwise.
        if (activity.controlState == CarState.remoteControl)
        {
            activity.turnOnTextView.setText(R.string.mycar_control_stop);
        }
        else
        {
            activity.turnOnTextView.setText(R.string.mycar_control_start);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mycar_control_activity);
        Bundle bundle = getIntent().getExtras();
		if(bundle != null)
		{
			// Defaults to 0; the value 1 makes markReturnFlag set AppConfig.refreshCarPage.
			vehicleType = bundle.getInt("type",0);
		}
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.title_backgroud);
        
        controlFrame = (FrameLayout)findViewById(R.id.controlFrameLayout);
        controlHelper = new ControlCommandSender(this);
        controlPanel = new SteeringWheelView(this,screenWidth, screenHeight,controlHelper);       
        state = 1;
        controlPanel.pause();  
        controlFrame.addView(controlPanel);
        backButton = (ImageButton) findViewById(R.id.backBtn);
        turnOnTextView = (TextView)findViewById(R.id.turnOnTv);
        settingButton = (ImageButton)findViewById(R.id.settingImageButton);
        ControlClickListener click = new ControlClickListener(this, (byte) 0);
        backButton.setOnClickListener(click);
        turnOnTextView.setOnClickListener(click);
        settingButton.setOnClickListener(click);
        /**蓝牙已连接时订阅*/
        if (BleManager.getInstance().isConnected()){
        	// The returned subscriber id is not kept; onDestroy clears all subscribers instead.
        	BleManager.getInstance().addSubscriber();
        }
        
        Bitmap existBitmap =  BitmapFactory.decodeResource(getResources(),R.drawable.mycar_control_setting_seekbar_up);
		Bitmap btnBmp = BitmapFactory.decodeResource(getResources(),R.drawable.mycar_control_setting_seekbar_btn);
		upWidth = existBitmap.getWidth();
		upHeight = existBitmap.getHeight();
		buttonHeight = btnBmp.getHeight();
		existBitmap =  BitmapFactory.decodeResource(getResources(),R.drawable.mycar_control_setting_information);
		infoWidth = existBitmap.getWidth();
		displayWidth = getWindowManager().getDefaultDisplay().getWidth();
        if (userData != null && userData.getMetric() != null)
        {
			if (userData.getMetric() == DistanceUnit.KM)
			{
				distanceScale = 1;
			}
			else if (userData.getMetric() == DistanceUnit.MILE)
			{
				distanceScale = 0.62;
			}
		}

        timeout = 1000;
        running = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppConfig.ACTION_FAST_INFORMATION);
        // Paired with unregisterReceiver in onDestroy, where the global flag is also cleared.
        registerReceiver(receiver, filter);
        AppConfig.broadcastFastInformation = true;
       
        bluetoothService = BleManager.getInstance();
        //蓝牙已连接；
        if (BleManager.getInstance().isConnected()){
            // Requests start only if already connected, so a link that comes up later gets none
            // from this screen; the packet is sent from a background thread.
            Packet packet = new Packet();
            packet.type = 8;
            packet.code = AppConfig.FAST_PACKET_CODE;
            packet.subtype = 5;
            packet.data[0] = 0x18;
         
            packet.data[1] = 0;
            packet.data[2] = 0x01;
            packet.data[3] = 0;
            packet.data[4] = 0;
            packet.data[5] = 0;
            packet.data[6] = 0;
            packet.data[7] = 0;
            new Thread(new FastInfoSender(this,packet)).start();
        }
        
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        running = false;
        AppConfig.broadcastFastInformation = false;
        if (BleManager.getInstance().isConnected())
        {
        	 // The off command goes out before subscribers are cleared, and only if the last fast
        	 // information reported remote control.
        	 if (carData.getState() != null
        			 && carData.getState() == CarState.remoteControl)
             {
        		 controlHelper.sendCommandOff();
             }
            BleManager.getInstance().clearSubscribers();
        }
        unregisterReceiver(receiver);                                                                                                                                             
    }
    /**返回*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled = false;
		// Only the first back event finishes the screen; repeats from a held key go to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
		{
			markReturnFlag();
        	MyCarControlActivity.this.finish();
			handled = true;
		}
		else
		{
			handled = super.onKeyDown(keyCode, event);
		}
		
		return handled;
	}
    /**type为1时设置返回标记*/
	public final void markReturnFlag()
	{
		if(vehicleType==1)
			AppConfig.refreshCarPage = true;
	}
	    
}
