/*
 * Handler that reads each message's what code and does nothing else.
 */
package com.bralatix.Play;

import android.os.Handler;
import android.os.Message;

final class NoOpHandler extends Handler{
	 @Override
	public final void handleMessage(Message msg) {
	      int i = msg.what;
	 }
}
