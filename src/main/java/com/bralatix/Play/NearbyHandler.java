/*
 * Main-thread handler for NearbyActivity. A message with what 343 whose Bundle is non-null
 * forwards its "latitude" and "longitude" to onLocated; every other message is ignored.
 */
package com.bralatix.Play;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

final class NearbyHandler extends Handler {

	private NearbyActivity activity;
	
	NearbyHandler(NearbyActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final void handleMessage(Message msg) {
		switch( msg.what ) {
			
			case 343:
				Bundle data = msg.getData();
				if( null != data )
				{
					// Bundle.getDouble returns 0.0 for a missing key, so absent coordinates reach
					// onLocated as 0.0.
					activity.onLocated(data.getDouble("latitude"), data.getDouble("longitude"));
				}
				break;
			default:;
		}
		super.handleMessage(msg);
	}
}
