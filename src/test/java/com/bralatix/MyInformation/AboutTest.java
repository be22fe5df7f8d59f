/*
 * Checks the About screen opened from the hub. The shown version must equal the package's
 * versionName, each row must start the expected page or web view with the expected url extra, and
 * the update check must report the newest version once the server's version code is set.
 */
package com.bralatix.MyInformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.bralatix.Host;
import com.bralatix.util.ApiUrls;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Clicks a row and returns the activity it started, consuming that intent.
     */
    private static Intent tap(AboutActivity about, int id) {
        about.findViewById(id).performClick();
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void versionPagesAndCheckForUpdate() throws Exception {
        Hub.rider("hank");
        AboutActivity about = Hub.open("About", AboutActivity.class);
        assertEquals(about.packageInfo.versionName, ((TextView) about.findViewById(R.id.versionNameTextView)).getText().toString());
        assertEquals(FunctionintroductionActivity.class.getName(), tap(about, R.id.functionIntroductionLinearLayout).getComponent().getClassName());
        assertEquals(ApiUrls.declarationUrl, tap(about, R.id.declarationLinearLayout).getStringExtra("url"));
        assertEquals(ApiUrls.announcementsUrl, tap(about, R.id.announcementsLinearLayout).getStringExtra("url"));
        Intent page = tap(about, R.id.aboutLinearLayout);
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiUrls.aboutUrl, page.getStringExtra("url"));

        // With the server at 1.0.0 the check must show the newest-version toast, and the last line
        // puts back 1.0.
        Host.server().state().settings.versionCode = "1.0.0";
        about.findViewById(R.id.checkUpdateLinearLayout).performClick();
        Host.idleUntil("up to date", () -> Host.text(R.string.myinformation_about_checkUpdate_new).equals(ShadowToast.getTextOfLatestToast()));
        Host.server().state().settings.versionCode = "1.0";
    }
}
