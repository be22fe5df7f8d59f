/*
 * Handler whose switch has only a default branch, so every message just reaches the base Handler
 * implementation.
 */
package com.bralatix.Recordroute;

import android.os.Handler;
import android.os.Message;

final class EmptyMessageHandler extends Handler {
	
	@Override
    public void handleMessage(Message msg) {
        
        switch(msg.what){
        default:
        	break;
        }

        super.handleMessage(msg);
    }

}
