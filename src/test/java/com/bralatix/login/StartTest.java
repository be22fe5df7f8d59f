/*
 * Robolectric tests of start-up and the main screen: the splash screen LoadActivity, the guide
 * pages, the four tabs, leaving with back, the notification service and the update offer. Most
 * tests seed a logged-in rider with `rider`, who has already seen the guide, so the splash goes
 * straight to MainActivity. Server data such as adverts, settings and files is set on Host's
 * ServerState before launching. Tests that change shared things, such as the server running, the
 * version code or the security manager, put them back in finally blocks.
 */
package com.bralatix.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.bralatix.Host;
import com.bralatix.MyCars.CarManager;
import com.bralatix.MyCars.MyCarsFragment;
import com.bralatix.MyInformation.MyInformationFragment;
import com.bralatix.Share.ShareTabFragment;
import com.bralatix.activity.SCVActivity.SCVMainFragment;
import com.bralatix.ble.Notification.NotificationService;
import com.bralatix.MyInformation.WebViewActivity;
import com.bralatix.fragment.MainActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.AppPreferences;
import com.bralatix.util.UpdateDialog;
import com.rocomo.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** A logged-in rider with a car, as a saved login leaves them. */
    private static ServerState.User rider(String name, boolean withCar) throws Exception {
        ServerState state = Host.server().state();
        // Seeds the rider with money 42, which the first test expects to see in AppConfig.userData
        // after start-up.
        ServerState.User user = state.addUser(name, "pw");
        user.money = 42;
        if (withCar) {
            ServerState.Car car = new ServerState.Car();
            car.sn = "SN-" + name;
            car.bleName = "##-" + name;
            car.connectType = "1";
            state.addCar(user, car);
        }
        // Host.login leaves the app as a saved login would, so the app starts as this rider and
        // not as a visitor.
        Host.login(user);
        // Without this flag the splash opens GuideActivity instead of MainActivity, as
        // guidePagesComeFirstOnceThenTheMainScreen shows.
        new AppPreferences(RuntimeEnvironment.getApplication()).setGuideShown();
        return user;
    }

    @Test
    public void loadsTheRidersDataAndTheAdvertThenOpensTheMainScreen() throws Exception {
        rider("starter", true);
        ServerState state = Host.server().state();
        state.settings.theme = "Ride";
        // Cleared so that the splash can only show the advert added below.
        state.adverts.clear();
        // Serves a small file as spring.png so that the advert's image URL resolves on the test
        // server.
        state.putFile("spring.png", "image/png", new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        state.addAdvert("WELCOME_BLUE", Host.server().baseUrl() + "app/agreement", Host.server().baseUrl() + "files/spring.png",
                "Spring ride");

        LoadActivity load = Host.launch();
        // The advert image gets a click listener only once the advert has arrived, so the test
        // waits for the listener before tapping it.
        Host.idleUntil("the advert", () -> load.advImage.hasOnClickListeners());
        load.advImage.performClick();
        // Tapping the advert opens WebViewActivity with the advert's title in the "title" extra.
        Intent page = shadowOf(load).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("Spring ride", page.getStringExtra("title"));

        Host.next(load, MainActivity.class);
        // The splash waits at most 5 s for these replies; on a slow machine they land after the jump.
        Host.idleUntil("the rider's data",
                () -> AppConfig.userData.getMoney() == 42 && !CarManager.getInstance().getCars().isEmpty());
        assertEquals(42, AppConfig.userData.getMoney());
        assertEquals("SN-starter", CarManager.getInstance().getCars().get(0).getSn());
        // The splash also saves the advert to AppPreferences.
        assertEquals("Spring ride", new AppPreferences(load).getIntroduceAdvInfo().getTitle());
    }

    @Test
    public void reachesTheMainScreenWhenTheServerIsDown() throws Exception {
        rider("offline", false);
        // With the server stopped, every request fails, and the splash must still move on to
        // MainActivity.
        Host.server().stop();
        try {
            LoadActivity load = Host.launch();
            Host.next(load, MainActivity.class);
        } finally {
            // Restarted in finally so that later tests still have a server even when this one
            // fails.
            Host.restart();
        }
    }

    @Test
    public void guidePagesComeFirstOnceThenTheMainScreen() throws Exception {
        LoadActivity load = Host.launch();
        GuideActivity guide = Host.next(load, GuideActivity.class);
        guide.findViewById(R.id.enterButton).performClick();
        // On the first page the enter button starts nothing.
        assertNull(shadowOf(guide).getNextStartedActivity());
        ((ViewPager) guide.findViewById(R.id.guidePager)).setCurrentItem(2);
        guide.findViewById(R.id.enterButton).performClick();
        Host.next(guide, MainActivity.class);
        // Leaving the guide sets the flag, so the guide is shown only once.
        assertTrue(new AppPreferences(guide).isGuideShown());
    }

    @Test
    public void tabsShowOneAtATimeAndBackTwiceLeaves() throws Exception {
        rider("tabs", false);
        MainActivity main = Host.start();
        // Same order as the fragment classes in fragmentOf, so index i names the same tab in both.
        int[] tabs = {R.id.tab_vehicle, R.id.tab_share, R.id.tab_cars, R.id.tab_me};
        for (int shown = tabs.length - 1; shown >= 0; shown--) {
            ((RadioButton) main.findViewById(tabs[shown])).setChecked(true);
            // Gives the fragment switch time to finish before visibility is checked.
            Host.idle(200);
            for (int i = 0; i < tabs.length; i++) {
                Fragment tab = fragmentOf(main, i);
                // Exactly the picked tab is visible. A tab whose fragment was never added counts
                // as not visible.
                assertEquals("tab " + i + " with " + shown + " picked", i == shown, tab != null && tab.isVisible());
            }
        }
        // Waits long enough for a version check to answer, so a missing dialog means no update was
        // offered.
        Host.idle(1500);
        assertFalse("no update offered", ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the "press again to quit" toast.
        assertEquals(Host.text(R.string.src_quitapp), ShadowToast.getTextOfLatestToast());
        SecurityManager before = System.getSecurityManager();
        // ExitGuard turns System.exit into a SecurityException, so the second back press can be
        // seen without ending the test JVM.
        System.setSecurityManager(new ExitGuard());
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the second back press did not call System.exit.
            throw new AssertionError("the second back did not leave");
        } catch (SecurityException left) {
            // Before exiting, the app starts the home screen.
            assertEquals(Intent.CATEGORY_HOME, shadowOf(main).getNextStartedActivity().getCategories().iterator().next());
        } finally {
            // Put back in finally so that the guard never outlives this test.
            System.setSecurityManager(before);
        }
    }

    /**
     * Returns the fragment for tab index 0 to 3 by its exact class, or null when the fragment
     * manager does not hold it yet. Entries in the list may be null and are skipped.
     */
    private static Fragment fragmentOf(MainActivity main, int index) {
        Class<?>[] types = {SCVMainFragment.class, ShareTabFragment.class, MyCarsFragment.class, MyInformationFragment.class};
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment != null && fragment.getClass() == types[index]) {
                return fragment;
            }
        }
        return null;
    }

    @Test
    public void startsTheNotificationServiceUnlessItRuns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Host.launch();
        // The first launch starts NotificationService. getNextStartedService also takes it off
        // Robolectric's queue, so the second check below sees only new starts.
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NotificationService.class);
        // Makes the service look as if it is already running, so the second launch must not start
        // it again.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        Host.launch();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void offersANewerVersionAndOpensItsPage() throws Exception {
        rider("updater", false);
        ServerState.Settings settings = Host.server().state().settings;
        // A version code above the app's own makes MainActivity offer an update.
        settings.versionCode = "9.0";
        settings.versionUrl = Host.server().baseUrl() + "app/agreement";
        try {
            MainActivity main = Host.start();
            Host.idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            UpdateDialog dialog = (UpdateDialog) ShadowDialog.getLatestDialog();
            // The update button opens the version URL with ACTION_VIEW and closes the dialog.
            dialog.updateButton.performClick();
            Intent browser = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(settings.versionUrl, browser.getDataString());
            assertFalse(dialog.isShowing());
        } finally {
            // Put back in finally so that the raised version does not reach later tests that use
            // the same server state.
            settings.versionCode = "1.0";
        }
    }

    /** Turns System.exit into an exception the test can see. */
    private static final class ExitGuard extends SecurityManager {
        /**
         * Throws for every exit status, so System.exit never returns normally while the guard is
         * installed.
         */
        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }

        /**
         * Allows every other permission check, so installing the guard blocks only exit.
         */
        @Override
        public void checkPermission(java.security.Permission permission) {
        }
    }
}
