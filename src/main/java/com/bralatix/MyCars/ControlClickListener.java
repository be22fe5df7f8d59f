package com.bralatix.MyCars;

import android.view.View;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.CarMode;
import com.bralatix.util.CarState;
import com.rocomo.R;

/** 响应事件: 1.按钮单击事件 */
final class ControlClickListener implements View.OnClickListener
{
	/**
	 * Package-visible so that the mode and seek bar listeners it creates can reach the activity.
	 */
	final MyCarControlActivity activity;
	
	private ControlClickListener(MyCarControlActivity activity)
	{
		this.activity = activity;
	}
	
	ControlClickListener(MyCarControlActivity activity, byte unused)
	{
		this(activity);
	}
	
	/** 开启关闭 */
	@Override public final void onClick(View view)
	{
		// The power button only acts when Bluetooth is supported and connected; otherwise it shows
		// a toast.
		if(view == this.activity.turnOnTextView)
		{
			if(AppConfig.bluetoothSupported)
			{
				if(this.activity.bluetoothService.isConnected())
				{
					// In remoteControl state the motors are stopped locally before the off packet
					// is sent.
					if(this.activity.carData.getState() == CarState.remoteControl)
					{// 遥控模式中发送关闭指令
						this.activity.controlPanel.stopMotors();
						this.activity.controlHelper.sendCommandOff();
					}
					else if(this.activity.carData.getState() == CarState.shutdown)
					{// 关闭状态下发送开启指令
						// From shutdown, the control command byte depends on the mode, 1 for
						// rookie and 2 for any other, and the on packet follows.
						if(activity.carData.getMode() == CarMode.rookie)
							MyCarControlActivity.sendControlCommand(this.activity, (byte)1);
						else
							MyCarControlActivity.sendControlCommand(this.activity, (byte)2);
						
						this.activity.controlHelper.sendCommandOn();
					}
					else if(this.activity.carData.getState() == CarState.carry)
					{// 背起状态下发送开启指令
						MyCarControlActivity.sendControlCommand(this.activity, (byte)9);
						this.activity.controlHelper.sendCommandOn();
					}
					else
					{
						// Any other state sends only the on packet, with no mode command first.
						this.activity.controlHelper.sendCommandOn();
					}
				}
				else
				{
					Toast.makeText(this.activity, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
				}
			}
			else
			{
				Toast.makeText(this.activity, R.string.bluetooth_no_support, Toast.LENGTH_SHORT).show();
			}
		}
		else if(view == this.activity.settingButton)
		{// 设置
			// Each tap creates a new dialog. show() must come before the lines below, because the
			// dialog's onCreate, run by show(), assigns the text views and seek bars those lines
			// use.
			this.activity.remoteController = new ControlConfigDialog(this.activity, this.activity);
			this.activity.remoteController.show();
			this.activity.remoteController.getWindow().setLayout(this.activity.displayWidth, this.activity.screenHeight);
			// Only a scale of exactly 1.0 shows km/h; every other scale shows mi/h on both labels.
			if(this.activity.distanceScale == 1.0) 
			{
				this.activity.timeTextView.setText("km/h");
				this.activity.temperatureTextView.setText("km/h");
			}
			else
			{
				this.activity.timeTextView.setText("mi/h");
				this.activity.temperatureTextView.setText("mi/h");
			}
			
			this.activity.statusTextView.setOnClickListener(new ControlModeListener(this));// 传统控
			this.activity.infoTextView.setOnClickListener(new GravityModeListener(this));// 体感控
			
			this.activity.upSeekBar.setListener(new UpSeekBarListener(this));// 模拟摇杆力量
			
			this.activity.downSeekBar.setSeekListener(new DownSeekBarListener(this));// 模拟摇杆角度
		}
		else if(view == this.activity.backButton)
		{
			// markReturnFlag is called before finish so it runs while the activity is still
			// active.
			this.activity.markReturnFlag();
			this.activity.finish();
		}
	}
}
