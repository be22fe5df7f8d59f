/*
 * Handler that reads the data of messages with what 343 and passes every message on to
 * Handler.handleMessage.
 */
package com.bralatix.Play;

import android.os.Handler;
import android.os.Message;

final class GoogleLocationHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
        switch (msg.what) {
		case 343:
			msg.getData();
			break;
		default:
			break;
        }
        super.handleMessage(msg);
	}

}
