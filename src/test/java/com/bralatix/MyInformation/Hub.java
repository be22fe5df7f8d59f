package com.bralatix.MyInformation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;

import com.bralatix.Host;
import com.bralatix.fragment.MainActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.rocomo.R;

import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import server.ServerState;

/** The way in to the screens of this package: a saved login, the start, the hub tab and its rows. */
final class Hub {
    private Hub() {
    }

    /** A rider logged in before the start, as a saved login leaves them (with the profile saved). */
    static ServerState.User rider(String name) throws Exception {
        ServerState state = Host.server().state();
        ServerState.User user = state.addUser(name, "pw");
        AppConfig.userName = name;
        AppConfig.userToken = state.issueToken(user);
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLoginInfo();
        RuntimeEnvironment.getApplication().getSharedPreferences(name, 0).edit().putString("userId", user.userId).commit();
        return user;
    }

    /** The start carried to the hub tab, where the row labelled row is tapped. */
    static MainActivity open(String row) throws Exception {
        MainActivity main = Host.start();
        ((RadioButton) main.findViewById(R.id.tab_me)).setChecked(true);
        Host.idle(100);
        String[] rows = main.getResources().getStringArray(R.array.hub_rows);
        ListView list = find(main.getWindow().getDecorView(), rows[0]);
        int position = Arrays.asList(rows).indexOf(row);
        list.performItemClick(list.getChildAt(position), position, position);
        return main;
    }

    /** The list showing the hub's rows. */
    private static ListView find(View view, String firstRow) {
        if (view instanceof ListView && ((ListView) view).getCount() > 0
                && firstRow.equals(((ListView) view).getItemAtPosition(0))) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = find(((ViewGroup) view).getChildAt(i), firstRow);
            if (list != null) {
                return list;
            }
        }
        return null;
    }
}
