/*
 * Builds fixed-format Bluetooth packets and sends them through the activity's bluetoothService.
 * Each packet has type 8, code cmdSetting, subtype 5 and eight data bytes. The on and off commands
 * differ only in data[0]. The drive command packs a clamped turn value and force value into bytes
 * 2 to 7. The four limit fields start at ±5000 and ±2000, and the seek bar listeners overwrite
 * them.
 */
package com.bralatix.MyCars;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CarState;
import com.bralatix.util.ChannelType;

/** 遥控指令帮助类 */
public final class ControlCommandSender
{
	private MyCarControlActivity activity;
	
	/**
	 * UpSeekBarListener and DownSeekBarListener set these limits to count or step times the
	 * activity's timeout.
	 */
	private int speedMax;// 行走模式最大加速力度
	private int speedMin;// 行走模式最小加速力度
	private int turnMin;// 转向模式最小转角力度
	private int turnMax;// 转向模式最大转角力度
	
	public ControlCommandSender(MyCarControlActivity activity)
	{
		this.activity = activity;
		
		this.speedMax = 5000;
		this.speedMin = -5000;
		this.turnMin = -2000;
		this.turnMax = 2000;
	}
	public final void setSpeedMax(int speedMax)
	{
		this.speedMax = speedMax;
	}
	public final int getSpeedMax()
	{
		return this.speedMax;
	}
	public final void setSpeedMin(int speedMin)
	{
		this.speedMin = speedMin;
	}
	public final int getSpeedMin()
	{
		return this.speedMin;
	}
	public final void setTurnMin(int turnMin)
	{
		this.turnMin = turnMin;
	}
	public final int getTurnMin()
	{
		return this.turnMin;
	}
	public final void setTurnMax(int turnMax)
	{
		this.turnMax = turnMax;
	}
	public final int getTurnMax()
	{
		return this.turnMax;
	}
	
	/** 发送开启指令 */
	public final void sendCommandOn()
	{
		// When Bluetooth is unsupported or not connected, the command is silently not sent.
		if(AppConfig.bluetoothSupported && BleManager.getInstance().isConnected())
		{
			Packet packet = new Packet();
			packet.type = 8;
			packet.code = AppConfig.cmdSetting;
			packet.subtype = 5;
			packet.data[0] = 1;
			packet.data[1] = 0;
			packet.data[2] = 0;
			packet.data[3] = 0;
			packet.data[4] = 0;
			packet.data[5] = 0;
			packet.data[6] = 0;
			packet.data[7] = 0;
			packet.ack = ChannelType.DEFAULT;
			this.activity.bluetoothService.send(packet);
		}
	}
	/** 发送关闭指令 */
	public final void sendCommandOff()
	{
		if(AppConfig.bluetoothSupported && BleManager.getInstance().isConnected())
		{
			Packet packet = new Packet();
			packet.type = 8;
			packet.code = AppConfig.cmdSetting;
			packet.subtype = 5;
			
			packet.data[0] = 0;
			packet.data[1] = 0;
			packet.data[2] = 0;
			packet.data[3] = 0;
			packet.data[4] = 0;
			packet.data[5] = 0;
			packet.data[6] = 0;
			packet.data[7] = 0;
			packet.ack = ChannelType.DEFAULT;
			this.activity.bluetoothService.send(packet);
		}
	}
	/**
	 * 发送驱动指令(传统控)
	 * @param force 行走的力度X
	 * @param turn 转向的力度Y
	 */
	public final void sendDriveCommand(int force, short turn)
	{
		// Also requires the remoteControl state, so drive packets are dropped while the car is off
		// or in another state.
		if(AppConfig.bluetoothSupported && BleManager.getInstance().isConnected() && this.activity.carData.getState() == CarState.remoteControl)
		{
			// 控制范围内
			if(force > 7000) force = 7000;
			else if(force < -7000) force = -7000;
			// Fixed clamp range: force 9000 becomes 7000 and turn -3500 becomes -3000. The limit
			// fields are not read here.
			if(turn > 3000) turn = 3000;
			else if(turn < -3000) turn = -3000;
			
			// Byte序
			byte[] high = AppConfig.intToBytes(force);// 行走
			// The short is widened to int; only the first two bytes of its array are placed in the
			// packet, while all four force bytes are.
			byte[] low = AppConfig.intToBytes(turn);// 转向
			
			Packet p = new Packet();
			p.type = 8;
			p.code = AppConfig.cmdSetting;
			p.subtype = 5;
			p.data[0] = 1;// 遥控数据包
			p.data[1] = 0;// 填补
			p.data[2] = low[0];// 转向模角度
			p.data[3] = low[1];
			p.data[4] = high[0];// 行走模力量
			p.data[5] = high[1];
			p.data[6] = high[2];
			p.data[7] = high[3];
			p.ack = ChannelType.DEFAULT;
			this.activity.bluetoothService.send(p);
		}
	}
}
