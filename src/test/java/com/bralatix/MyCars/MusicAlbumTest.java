/*
 * Robolectric tests of MusicAlbumActivity, the car sound album, each building the activity after
 * setting the static AppConfig.bluetoothSupported flag and then reading back what the screen
 * shows. The first test loads a readable file and then a path that was never created, and the
 * second clicks the sound control with Bluetooth off and counts the toasts.
 */
package com.bralatix.MyCars;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bralatix.Host;
import com.bralatix.MyCars.MusicSetting.MusicAlbumActivity;
import com.bralatix.util.AppConfig;
import com.rocomo.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The album of car sounds, opened once the function is bought (the purchase is not passed here). */
@RunWith(RobolectricTestRunner.class)
public class MusicAlbumTest {

    @Test
    public void aFileThatCannotBeReadAfterAGoodOneIsNotSent() throws Exception {
        // The flag is static and set before the activity is built, so the activity sees this value
        // from its first setup.
        AppConfig.bluetoothSupported = true;
        MusicAlbumActivity album = Robolectric.buildActivity(MusicAlbumActivity.class).setup().get();
        File song = File.createTempFile("song", ".bin");
        Files.write(song.toPath(), new byte[] {1, 2, 3}); // its last byte is the checksum of the others
        // No Bluetooth link exists in the test, so loading the good file must end with the
        // not-connected text in the progress label.
        album.loadMusicFile(song.getPath(), "1", "Rain", "");
        assertEquals(Host.text(R.string.src_bluenotconnect),
                ((android.widget.TextView) album.findViewById(R.id.upgradeProgressBarTextView)).getText().toString());
        // gone.bin is never written to the temp directory, so reading it fails, and the send
        // progress layout must then stay hidden.
        album.loadMusicFile(new File(song.getParent(), "gone.bin").getPath(), "2", "Rain", "");
        assertEquals(View.GONE, album.findViewById(R.id.sendprogressLayout).getVisibility());
    }

    @Test
    public void theSoundControlWithoutBluetoothSaysSo() throws Exception {
        AppConfig.bluetoothSupported = false;
        MusicAlbumActivity album = Robolectric.buildActivity(MusicAlbumActivity.class).setup().get();
        // Counting up from the current total, not from zero, keeps toasts shown earlier in the run
        // out of the check.
        int shown = ShadowToast.shownToastCount();
        album.findViewById(R.id.sound).performClick();
        assertEquals(shown + 1, ShadowToast.shownToastCount());
        assertEquals(Host.text(R.string.bluetooth_no_support), ShadowToast.getTextOfLatestToast());
    }
}
