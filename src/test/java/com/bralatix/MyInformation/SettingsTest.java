/*
 * Checks four settings flows for a logged-in rider: the distance unit and the language are saved
 * and the app restarts, the update check answers for an older and a newer server version, and
 * logging out makes the next start a guest's. Each restart is checked by restarted, which expects
 * LoadActivity to be launched with FLAG_ACTIVITY_CLEAR_TOP set. The persistence checks first
 * overwrite the in-memory value, so the assertion passes only if the value comes back from storage
 * or from the next start.
 */
package com.bralatix.MyInformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.bralatix.Host;
import com.bralatix.login.LoadActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.DistanceUnit;
import com.bralatix.util.Language;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Saves carol's login before the start, so the settings row is reached as her.
     */
    private static ConfigActivity settings() throws Exception {
        Hub.rider("carol");
        return Hub.open("Settings", ConfigActivity.class);
    }

    /** The splash the settings restart the app with, clearing the screens above it. */
    private static void restarted(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LoadActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void distanceUnitIsSavedAndTheAppRestarts() throws Exception {
        ConfigActivity config = settings();
        config.findViewById(R.id.metricLinearLayout).performClick();
        MetricActivity metric = Host.next(config, MetricActivity.class);
        ListView list = (ListView) metric.findViewById(R.id.metricListView);
        // The second row, which the assertion below expects to be miles.
        list.getChildAt(1).performClick();
        metric.findViewById(R.id.saveTv).performClick();
        metric.bridge.confirmView.performClick();
        restarted(metric);
        // KM is set first, so loadMetric must restore MILE from carol's saved preferences for the
        // check to pass.
        AppConfig.userData.setMetric(DistanceUnit.KM);
        new UserDataPreferences(RuntimeEnvironment.getApplication(), "carol").loadMetric();
        assertEquals(DistanceUnit.MILE, AppConfig.userData.getMetric());
    }

    @Test
    public void languageIsSavedAndAppliedOnTheNextStart() throws Exception {
        ConfigActivity config = settings();
        config.findViewById(R.id.languageLinearLayout).performClick();
        LanguageActivity language = Host.next(config, LanguageActivity.class);
        ((ListView) language.findViewById(R.id.languageListView)).getChildAt(Language.FOURTH).performClick();
        language.findViewById(R.id.saveTv).performClick();
        // The fourth entry's confirm title names English, matching the locale asserted after the
        // restart.
        assertEquals("Restart the app in English?", language.bridge.titleView.getText().toString());
        language.bridge.confirmView.performClick();
        restarted(language);
        AppConfig.language = Language.FIRST;
        Host.start();
        assertEquals(Locale.ENGLISH, RuntimeEnvironment.getApplication().getResources().getConfiguration().locale);
    }

    @Test
    public void checkForUpdateSaysUpToDateOrOffersTheNewVersion() throws Exception {
        ConfigActivity config = settings();
        // With server version "1.0.0" the check is expected to show the checkUpdate_new string as
        // a toast.
        Host.server().state().settings.versionCode = "1.0.0";
        config.findViewById(R.id.aboutLinearLayout).performClick();
        Host.idleUntil("the answer", () -> Host.text(R.string.myinformation_about_checkUpdate_new).equals(ShadowToast.getTextOfLatestToast()));

        // "9.0" leads instead to the update dialog, whose button opens the server's versionUrl.
        Host.server().state().settings.versionCode = "9.0";
        Host.server().state().settings.versionUrl = "http://127.0.0.1/app.apk";
        config.findViewById(R.id.aboutLinearLayout).performClick();
        Host.idleUntil("the update dialog", () -> config.updateDialog.isShowing());
        config.updateDialog.updateButton.performClick();
        assertEquals("http://127.0.0.1/app.apk", shadowOf(config).getNextStartedActivity().getDataString());
        Host.server().state().settings.versionCode = "1.0";
    }

    @Test
    public void logOutMakesTheNextStartAGuests() throws Exception {
        ConfigActivity config = settings();
        config.findViewById(R.id.exitButton).performClick();
        config.confirmTextView.performClick();
        restarted(config);
        // Forced to false so the assertion proves that the start after logging out sets it back.
        AppConfig.isGuest = false;
        Host.start();
        assertTrue(AppConfig.isGuest);
    }
}
