package com.bralatix.MyInformation;

import android.app.Activity;

import com.bralatix.Host;

import org.robolectric.RuntimeEnvironment;

import server.ServerState;

/** The way in to the screens of this package: a saved login, the start, the hub tab and its rows. */
final class Hub {
    private Hub() {
    }

    /** A rider logged in before the start, as a saved login leaves them (with the profile saved). */
    static ServerState.User rider(String name) throws Exception {
        ServerState.User user = Host.rider(name);
        RuntimeEnvironment.getApplication().getSharedPreferences(name, 0).edit().putString("userId", user.userId).commit();
        return user;
    }

    /** The start carried to the hub tab, where the row labelled row is tapped; the screen it opens. */
    static <T extends Activity> T open(String row, Class<T> type) throws Exception {
        return Host.hub(Host.start(), row, type);
    }
}
