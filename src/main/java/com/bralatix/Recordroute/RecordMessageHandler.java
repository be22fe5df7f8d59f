/*
 * Runs recording-screen UI updates keyed by msg.what. 1 redraws the track from trackPoints, 3
 * starts the timer from a base time, 4 and 5 switch the start button to its end and start styles,
 * and 6 stops the timer and saves the route.
 */
package com.bralatix.Recordroute;

import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;

import com.rocomo.R;

final class RecordMessageHandler extends Handler {
	private RecordActivity activity;
	
	RecordMessageHandler(RecordActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
        
        switch(msg.what){
        case 1:
        	activity.drawRoute(activity.trackPoints);
        	break;
        case 3:
        	// msg.obj must be a Long here, or the cast throws ClassCastException.
        	activity.timer.setBase((Long)msg.obj);
        	activity.timer.start();
        	break;
        case 4:
        	activity.startButton.setText(R.string.record_end);
        	activity.startButton.setBackgroundResource(R.drawable.circle_background_appcolor);
        	break;
        case 5:
        	activity.startButton.setText(R.string.record_start);
        	activity.startButton.setBackgroundResource(R.drawable.circle_background_green);
        	break;
        case 6:
        	activity.timer.stop();
        	try {
				// A RemoteException from saveRoute is only printed, so the timer stays stopped
				// even when saving fails.
				activity.saveRoute();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
        	break;
        default:
        	break;
        }

        super.handleMessage(msg);
    }
}
