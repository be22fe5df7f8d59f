/*
 * Receives what-1 messages that carry a Packet and passes the packet's extra bytes to
 * MyCarControlActivity.updateFastInfo on the handler's thread.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;

import com.bralatix.bluetooth.Packet;

/**
 * 快反形态数据监听
 * @see FastInfoSender 
 */
final class FastInfoHandler extends Handler
{
	private MyCarControlActivity activity;
	
	FastInfoHandler(MyCarControlActivity activity)
	{
		this.activity = activity;
	}
	@Override public final void handleMessage(Message message)
	{
		switch(message.what)
		{
			case 1:
				Packet packet = (Packet)message.obj;
				// A packet without extra bytes is dropped, with no update.
				if(packet.extra != null)
				{
					byte[] data = packet.extra;
					MyCarControlActivity.updateFastInfo(this.activity, data);
				}
				break;
		}
	}
}
