/*
 * Robolectric tests that round-trip AppPreferences through the application's storage. They cover
 * the saved login, the language, the start-up advert, the set of paid order numbers and the
 * four-level address. Login and language are read from and written to AppConfig's static fields,
 * which the @After method puts back, so one test cannot leak state into the next.
 */
package com.bralatix.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralatix.login.IntroduceAdvInfo;
import com.rocomo.R;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {

    private final AppPreferences prefs = new AppPreferences(RuntimeEnvironment.getApplication());

    @After
    public void resetAppConfig() {
        // AppConfig is static, so values written here would reach later tests without this reset.
        AppConfig.userName = "";
        AppConfig.userToken = null;
        AppConfig.isGuest = false;
        AppConfig.language = Language.FIRST;
    }

    @Test
    public void loginSurvivesALoadAfterASave() {
        // With nothing saved, loading reports false and marks the user as a guest.
        assertFalse(prefs.loadLoginInfo());
        assertTrue(AppConfig.isGuest);
        AppConfig.userName = "rider";
        AppConfig.userToken = "t1";
        prefs.saveLoginInfo();
        // Cleared so that the values checked below can only have come from storage.
        AppConfig.userName = null;
        AppConfig.userToken = null;
        assertTrue(prefs.loadLoginInfo());
        assertEquals("rider", AppConfig.userName);
        assertEquals("t1", AppConfig.userToken);
        assertEquals("Choose your vehicle", RuntimeEnvironment.getApplication().getString(R.string.scv_choose));
    }

    @Test
    public void eachLanguageSurvivesASaveAndALoad() {
        int[] languages = {Language.FIRST, Language.SECOND, Language.THIRD, Language.FOURTH, Language.FIFTH};
        for (int language : languages) {
            AppConfig.language = language;
            prefs.saveLanguage();
            // -1 is not one of the languages, so a load that does nothing fails the assertion.
            AppConfig.language = -1;
            prefs.loadLanguage();
            assertEquals(language, AppConfig.language);
        }
    }

    private void saveAdvert(String title, String url, String image) {
        IntroduceAdvInfo info = new IntroduceAdvInfo();
        info.setTitle(title);
        info.setUrl(url);
        info.setImage(image);
        prefs.saveIntroduceAdvInfo(info);
    }

    @Test
    public void advertInfoIsNullUnlessTitleUrlAndImageAreAllSet() {
        // Nothing saved gives null. An empty title, URL or image also gives null, as the three
        // saves below check.
        assertNull(prefs.getIntroduceAdvInfo());
        saveAdvert("t", "u", "i");
        IntroduceAdvInfo loaded = prefs.getIntroduceAdvInfo();
        assertEquals("t", loaded.getTitle());
        assertEquals("u", loaded.getUrl());
        assertEquals("i", loaded.getImage());
        saveAdvert("", "u", "i");
        assertNull(prefs.getIntroduceAdvInfo());
        saveAdvert("t", "", "i");
        assertNull(prefs.getIntroduceAdvInfo());
        saveAdvert("t", "u", "");
        assertNull(prefs.getIntroduceAdvInfo());
    }

    @Test
    public void paidOrdersAccumulateAsASet() {
        assertTrue(prefs.getOrderNoHasPay().isEmpty());
        prefs.addOrderNoHasPay("A1");
        prefs.addOrderNoHasPay("B2");
        // Saving A1 again does not add a second entry.
        prefs.addOrderNoHasPay("A1");
        // A fresh AppPreferences shows the set was written to storage, not only held in memory.
        assertEquals(new HashSet<String>(Arrays.asList("A1", "B2")),
                new AppPreferences(RuntimeEnvironment.getApplication()).getOrderNoHasPay());
    }

    @Test
    public void addressJoinsNamesAndCodesInCountryProvinceCityAreaOrder() {
        // With nothing saved, all four names are "全部" and all four codes are "000000". Names come
        // first and codes second, each joined by colons in country, province, city, area order.
        assertArrayEquals(new String[] {"全部:全部:全部:全部", "000000:000000:000000:000000"}, prefs.getAddress());
        prefs.saveAddress("China", "Guangdong", "Shenzhen", "Nanshan", "86", "440000", "440300", "440305");
        assertArrayEquals(new String[] {"China:Guangdong:Shenzhen:Nanshan", "86:440000:440300:440305"},
                prefs.getAddress());
    }
}
