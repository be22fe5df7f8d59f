/*
 * Sends the same packet through bluetoothService every 200 ms, about five times per second. The
 * loop runs while the activity's running flag is true and BleManager reports a connection. It
 * sleeps, so it must run off the UI thread. An interrupt only prints a trace, and the loop goes
 * on.
 */
package com.bralatix.MyCars;

import com.bralatix.bluetooth.BleManager;
import com.bralatix.bluetooth.Packet;

/**
 * 快反形态数据包发送器
 * 以默认频率(5HZ)向独轮车发送快反形态信息数据包(Packet)
 * @see FastInfoReceiver
 */
final class FastInfoSender implements Runnable
{
	private MyCarControlActivity activity;
	
	private Packet info;
	
	FastInfoSender(MyCarControlActivity activity, Packet message)
	{
		this.activity = activity;
		this.info = message;
	}
	@Override public final void run()
	{
		while(this.activity.running && BleManager.getInstance().isConnected())
		{
			this.activity.bluetoothService.send(this.info);// 发送消息
			try{Thread.sleep(200);}catch(InterruptedException e){e.printStackTrace();}
		}
	}
}
