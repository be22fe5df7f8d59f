/*
 * Forwards every message it receives to the activity's handleMessage, on the thread of this
 * handler's looper.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;

/** 把消息交给CheckV3Activity.handleMessage处理 */
final class HandlerCallback extends Handler
{
	private CheckV3Activity activity;

	HandlerCallback(CheckV3Activity activity)
	{
		this.activity = activity;
	}

	@Override public final void handleMessage(Message msg)
	{
		activity.handleMessage(msg);
	}
}
