/*
 * Turns each matching broadcast into a Packet built from its FastInformation byte extra. It posts
 * the Packet to the activity's uiHandler as a what-1 message, so parsing the broadcast and
 * updating the screen happen in separate steps.
 */
package com.bralatix.MyCars;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;

/**
 * 快反形态数据包(Packet)广播接收器
 * @see FastInfoSender
 */
final class FastInfoReceiver extends BroadcastReceiver
{
	private MyCarControlActivity activity;
	
	FastInfoReceiver(MyCarControlActivity activity)
	{
		this.activity = activity;
	}
	@Override public final void onReceive(Context context, Intent intent)
	{
		// Other actions delivered to this receiver are ignored.
		if(intent.getAction().equals(AppConfig.ACTION_FAST_INFORMATION))// 行为辨别
		{
			// 快反形态信息数据包广播
			Packet packet = new Packet(intent.getByteArrayExtra("FastInformation"));
			// The what code 1 is the one FastInfoHandler handles.
			Message message = this.activity.uiHandler.obtainMessage(1, packet);
			message.sendToTarget();
		}
	}
}
