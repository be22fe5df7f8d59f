/*
 * Opens the level screen for a rider whose level the server sets to 7, and checks the name, the
 * level number and the URL the web view last loaded.
 */
package com.bralatix.MyInformation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.bralatix.Host;
import com.bralatix.util.ApiUrls;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    @Test
    public void showsMyNameLevelAndTheLevelsPage() throws Exception {
        ServerState.User ivy = Hub.rider("ivy");
        // These are set on the server user before the screen opens, so the screen shows these
        // values.
        ivy.userLevel = 7;
        ivy.nextLevelPercent = 0.4;
        LevelActivity level = Hub.open("My level", LevelActivity.class);
        assertEquals("ivy", ((TextView) level.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("7", ((TextView) level.findViewById(R.id.levelTv)).getText().toString());
        assertEquals(ApiUrls.levelPageUrl, shadowOf((WebView) level.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
