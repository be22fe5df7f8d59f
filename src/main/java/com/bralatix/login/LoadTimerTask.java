/*
 * A TimerTask that calls loadFinish on the given LoadActivity when it fires, on the Timer's own
 * thread rather than the UI thread.
 */
package com.bralatix.login;

import java.util.TimerTask;

public final class LoadTimerTask extends TimerTask {
    private LoadActivity activity;
    
    public LoadTimerTask(LoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadFinish();        
    }
}
