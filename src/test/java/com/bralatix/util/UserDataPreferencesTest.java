/*
 * Robolectric tests of UserDataPreferences for the user "rider". They round-trip the profile and
 * the distance unit through AppConfig.userData, and check the per-device password and version
 * values. The @After method replaces AppConfig.userData, so no test sees another's profile.
 */
package com.bralatix.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.bralatix.javaBean.UserData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataPreferencesTest {

    /**
     * The second argument names the SharedPreferences file, which metricIsKmOrMileAndFallsBackToKm
     * writes to directly as "rider".
     */
    private final UserDataPreferences prefs = new UserDataPreferences(RuntimeEnvironment.getApplication(), "rider");

    @After
    public void resetUserData() {
        // userData is static, so each test starts from an empty profile.
        AppConfig.userData = new UserData();
    }

    @Test
    public void profileSurvivesASaveAndALoad() {
        UserData data = AppConfig.userData;
        data.setUserName("rider");
        data.setUserLevel(3);
        data.setMoney(250);
        data.setNextLevelPercent(0.5);
        data.setAvatar("a.png");
        data.setUserType(2);
        data.setUserId("u7");
        prefs.saveUserData();
        // A fresh object, so every value checked below must come back from storage.
        AppConfig.userData = new UserData();
        prefs.loadUserData();
        data = AppConfig.userData;
        assertEquals("rider", data.getUserName());
        assertEquals(3, data.getUserLevel());
        assertEquals(250, data.getMoney());
        // A delta of 0 means 0.5 must come back exactly.
        assertEquals(0.5, data.getNextLevelPercent(), 0);
        assertEquals("a.png", data.getAvatar());
        assertEquals(2, data.getUserType());
        assertEquals("u7", data.getUserId());
    }

    @Test
    public void metricIsKmOrMileAndFallsBackToKm() {
        AppConfig.userData.setMetric(DistanceUnit.MILE);
        prefs.saveMetric();
        AppConfig.userData.setMetric(DistanceUnit.KM);
        prefs.loadMetric();
        assertEquals(DistanceUnit.MILE, AppConfig.userData.getMetric());
        AppConfig.userData.setMetric(DistanceUnit.KM);
        prefs.saveMetric();
        AppConfig.userData.setMetric(DistanceUnit.MILE);
        prefs.loadMetric();
        assertEquals(DistanceUnit.KM, AppConfig.userData.getMetric());
        // Puts a value under "Metric" that is neither unit. Loading it must fall back to KM.
        RuntimeEnvironment.getApplication().getSharedPreferences("rider", Context.MODE_PRIVATE)
                .edit().putInt("Metric", 7).commit();
        AppConfig.userData.setMetric(DistanceUnit.MILE);
        prefs.loadMetric();
        assertEquals(DistanceUnit.KM, AppConfig.userData.getMetric());
    }

    @Test
    public void passwordAndVersionAreKeptPerDevice() {
        // A device with nothing saved gives -1 for the password and "" for the version.
        assertEquals(-1, prefs.getPassword("A1"));
        assertEquals("", prefs.getVersion("A1"));
        prefs.setPassword("A1", 1234);
        prefs.setVersion("A1", "2.1");
        assertEquals(1234, prefs.getPassword("A1"));
        assertEquals("2.1", prefs.getVersion("A1"));
        // Values saved for A1 do not show up for B2, so each device id keeps its own values.
        assertEquals(-1, prefs.getPassword("B2"));
        assertEquals("", prefs.getVersion("B2"));
    }
}
