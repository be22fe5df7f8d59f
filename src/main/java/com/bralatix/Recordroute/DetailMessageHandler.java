/*
 * Message handler for the route finish detail screen that calls uploadNextPic for a message whose
 * what is 2.
 */
package com.bralatix.Recordroute;

import android.os.Handler;
import android.os.Message;

final class DetailMessageHandler extends Handler {
	private RouteFinishDetailActivity activity;
	
	DetailMessageHandler(RouteFinishDetailActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        
        switch(msg.what){
        case 2:
        	activity.uploadNextPic();
        	break;
        // Any other what value does nothing beyond the base handler call below.
        default:
        	break;
        }

        super.handleMessage(msg);
    }
}
