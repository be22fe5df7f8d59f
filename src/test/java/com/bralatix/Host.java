package com.bralatix;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.RadioButton;

import com.bralatix.Recordroute.RoadRecordService;
import com.bralatix.MyInformation.MyInformationFragment;
import com.bralatix.Share.BackStageShare.ShareService;
import com.bralatix.fragment.MainActivity;
import com.bralatix.login.LoadActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.rocomo.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.ServerState;
import server.StandInServer;

/**
 * Runs the app as its host does: the server stand-in on the port of R.string.url_server, the
 * activities the app starts created in turn, the main looper run while answers come.
 */
public final class Host {
    private static StandInServer server;

    /** The stand-in on the port that R.string.url_server ("127.0.0.1:8089/") names. */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            String address = text(R.string.url_server);
            server = StandInServer.start(Integer.parseInt(address.substring(address.indexOf(':') + 1, address.indexOf('/'))));
        }
        return server;
    }

    public static synchronized void restart() throws Exception {
        server = null;
        server();
    }

    /** Runs the main looper for about ms of real time. */
    public static void idle(long ms) throws Exception {
        final long until = System.currentTimeMillis() + ms;
        idleUntil("time", () -> System.currentTimeMillis() > until);
    }

    /** Runs the main looper (and its clock) until done holds; fails after 20 s. */
    public static void idleUntil(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    /** The host's part of bindService: the app's services answer with their own binders. */
    private static void services() {
        Application app = RuntimeEnvironment.getApplication();
        ShareService share = Robolectric.buildService(ShareService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ShareService.class),
                share.onBind(new Intent(app, ShareService.class)));
        RoadRecordService record = Robolectric.buildService(RoadRecordService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, RoadRecordService.class),
                new ComponentName(app, RoadRecordService.class), record.onBind(new Intent(app, RoadRecordService.class)));
    }

    /** The next activity that from has started, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        final Intent[] intent = new Intent[1];
        idleUntil(type.getSimpleName(), () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertNotNull(intent[0].getComponent());
        if (!type.getName().equals(intent[0].getComponent().getClassName())) {
            throw new AssertionError("started " + intent[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** The result that to set, handed back to from, which started it for a result. */
    public static void answer(Activity from, Activity to) {
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** LoadActivity started as the launcher starts it, with the server and the services up. */
    public static LoadActivity launch() throws Exception {
        AppConfig.isGuest = false; // as a new process has it, before the saved login is read
        Vehicles.forget(); // nor a Bluetooth link yet
        server();
        services();
        return Robolectric.buildActivity(LoadActivity.class).setup().get();
    }

    /** The launch carried to the main screen, past the guide pages seen before. */
    public static MainActivity start() throws Exception {
        new AppPreferences(RuntimeEnvironment.getApplication()).setGuideShown();
        return next(launch(), MainActivity.class);
    }

    /** Taps the hub row (tab 3) with this label and takes the screen it opens. */
    public static <T extends Activity> T hub(MainActivity main, String label, Class<T> type) throws Exception {
        ((RadioButton) main.findViewById(R.id.tab_me)).setChecked(true);
        idle(200);
        int row = Arrays.asList(main.getResources().getStringArray(R.array.hub_rows)).indexOf(label);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MyInformationFragment) {
                ListView rows = (ListView) tab.getView().findViewById(R.id.listView);
                rows.performItemClick(rows.getChildAt(row), row, row);
            }
        }
        return next(main, type);
    }

    /** A user logged in on this device, as a saved login leaves them. */
    public static ServerState.User login(ServerState.User user) throws Exception {
        AppConfig.userName = user.userName;
        AppConfig.userToken = server().state().issueToken(user);
        new AppPreferences(RuntimeEnvironment.getApplication()).saveLoginInfo();
        return user;
    }

    /** A new rider, logged in as a saved login leaves them. */
    public static ServerState.User rider(String name) throws Exception {
        return login(server().state().addUser(name, "pw"));
    }

    public static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
