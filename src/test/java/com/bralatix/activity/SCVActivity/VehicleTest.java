/*
 * Drives the vehicle tab and the settings, self-check, about and firmware upgrade screens under
 * Robolectric, with vehicles from Vehicles and the server state reached through Host.server().
 * Each test sets the phone's Bluetooth with Vehicles.phone, creates a vehicle, then connects or
 * advertises it. It then taps views and waits with Host.idleUntil until the screen or the
 * vehicle's own fields show the outcome. The settings helpers put the product's feature rows on
 * the server before connecting, and the upgrade helper registers a release there before opening
 * the upgrade screen. Vehicles.leave runs after every test.
 */
package com.bralatix.activity.SCVActivity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.bralatix.Host;
import com.bralatix.Vehicles;
import com.bralatix.fragment.MainActivity;
import com.bralatix.ui.dialog.DevicePickerDialog;
import com.bralatix.util.CarState;
import com.bralatix.util.RidingMode;
import com.rocomo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Vehicle;
import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class VehicleTest {

    @After
    public void leave() throws Exception {
        // Runs after every test, whether it passed or failed, so the next test does not inherit
        // this one's vehicle handling.
        Vehicles.leave();
    }

    @Test
    public void findsTheVehicleConnectsAndDisconnects() throws Exception {
        Vehicles.phone(true);
        // The advertised name keeps its "##-" prefix here, while the tab below shows only
        // "Rocomo", so the assertion checks the shown name, not the advertised one.
        Vehicle car = Vehicles.vehicle("##-Rocomo");
        MainActivity main = Vehicles.connected(car);
        SCVMainFragment tab = Vehicles.tab(main);
        assertEquals("Rocomo", tab.nameTextView.getText().toString());
        // A connected vehicle leaves the circular menu open; the test relies on this as a sign the
        // connected layout is in place.
        assertTrue(tab.circularMenu.isMenuOpen());

        tab.connectTextView.performClick();
        // Tapping the connect text while connected disconnects, so the test waits for the connect
        // label to come back rather than asserting at once.
        Host.idleUntil("the disconnection", () -> Vehicles.shows(main, R.string.mycar_main_connect));
        // After disconnecting, the name field is cleared to the empty string, not left at the old
        // name.
        assertEquals("", tab.nameTextView.getText().toString());
    }

    @Test
    public void withTwoVehiclesInReachTheRiderPicksOne() throws Exception {
        Vehicles.phone(true);
        Vehicle first = Vehicles.vehicle("##-First");
        Vehicle second = Vehicles.vehicle("H1-Second");
        MainActivity main = Host.start();
        // Gives the main activity 100 ms to settle before anything is advertised, so the scan sees
        // all three advertisements.
        Host.idle(100);
        Vehicles.advertise(first);
        Vehicles.advertise(second);
        // A third device named "Headphones" is advertised too, but the picker below lists only two
        // entries, so it is filtered out.
        Vehicles.advertise(Vehicles.vehicle("Headphones"));
        DevicePickerDialog picker = Vehicles.tab(main).bluetoothScanner;
        Host.idleUntil("the picker", picker::isShowing);
        ListView list = (ListView) picker.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());
        // Row 1 is the second vehicle, and the name asserted after connecting is "H1-Second",
        // which confirms that the click, not scan order alone, chose the vehicle.
        shadowOf(list).performItemClick(1);
        picker.findViewById(R.id.confirmButton).performClick();
        Host.idleUntil("the connection", () -> Vehicles.shows(main, R.string.mycar_main_connected));
        assertEquals("H1-Second", Vehicles.tab(main).nameTextView.getText().toString());
    }

    /** The settings screen from the tab's settings button, once it has read the vehicle and the product's rows. */
    private static SCVSettingActivity settings(MainActivity main) throws Exception {
        Vehicles.tab(main).getView().findViewById(R.id.settingImageButton).performClick();
        SCVSettingActivity settings = Host.next(main, SCVSettingActivity.class);
        // All three conditions must hold: the data flag, the fast data object and the standby row
        // shown; a test that asserts as soon as dataLoaded is set could read views before they are
        // filled.
        Host.idleUntil("the vehicle's data", () -> settings.dataLoaded && settings.fastData != null
                && settings.findViewById(R.id.llayout_standby).getVisibility() == View.VISIBLE);
        return settings;
    }

    /** A drag of the seek bar to progress, ended by lifting the finger. */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress alone does not end a drag, so the listener's stop-tracking call is made by
        // hand, as lifting the finger would; the screen writes the value to the vehicle only then.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void settingsAreWrittenToTheVehicleAndReadBack() throws Exception {
        Vehicles.phone(true);
        Vehicle car = Vehicles.vehicle("##-Settings");
        // Product "1" gets feature rows 1 to 7, so every optional row of the settings screen, such
        // as standby, is present.
        Host.server().state().productFeatures.put("1", "1|2|3|4|5|6|7");
        MainActivity main = Vehicles.connected(car);
        SCVSettingActivity settings = settings(main);
        // The vehicle's starting values appear as 12 for the top speed and 50 for the pedal before
        // anything is changed.
        assertEquals("12", settings.speedMaxText.getText().toString());
        assertEquals("50", settings.pedalText.getText().toString());

        drag(settings.speedMaxSeekBar, 8);
        drag(settings.pedalSeekBar, 69);
        drag(settings.standbySeekBar, 29);
        settings.lightToggle.performClick();
        settings.balanceButton.performClick();
        settings.remoteControlToggle.performClick();
        settings.remoteControlDialog.confirmView.performClick();
        // Each bar maps to the vehicle differently: speed 8 on the bar becomes 8000 on the
        // vehicle, pedal 69 becomes 70 and standby 29 becomes 30, so those two bars are off by
        // one.
        assertEquals(8000, car.speedLimit);
        assertEquals(70, car.pedal);
        assertEquals(30, car.standby);
        assertTrue(car.light);
        assertEquals(RidingMode.balance, car.mode);
        assertEquals(CarState.remoteControl, car.state);

        // Leaving and reopening the screen makes it read everything back from the vehicle, so the
        // second set of assertions checks the stored values, not leftovers in the old views.
        settings.findViewById(R.id.backBtn).performClick();
        SCVSettingActivity again = settings(main);
        assertEquals("8", again.speedMaxText.getText().toString());
        assertEquals("70", again.pedalText.getText().toString());
        assertEquals("30", again.standbyText.getText().toString());
        assertTrue(again.lightToggle.isChecked());
        assertTrue(again.remoteControlToggle.isChecked());
        // A white text colour on the balance button is how the reopened screen marks the balance
        // riding mode as the current one.
        assertEquals(again.getResources().getColor(R.color.white), again.balanceButton.getCurrentTextColor());
    }

    @Test
    public void withBluetoothOffAsksToEnableItThenTheConnectTextScans() throws Exception {
        BluetoothAdapter adapter = Vehicles.phone(false);
        Vehicle car = Vehicles.vehicle("H1-Off");
        MainActivity main = Host.start();
        // With Bluetooth off, starting the main activity launches the system request to enable it.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivity().getAction());

        // Bluetooth is turned on by hand because no answer to that request is delivered; the
        // vehicle is advertised only after the connect text starts the scan.
        shadowOf(adapter).setEnabled(true);
        Vehicles.tab(main).connectTextView.performClick();
        Vehicles.advertise(car);
        Host.idleUntil("the connection", () -> Vehicles.shows(main, R.string.mycar_main_connected));
    }

    /** The settings screen of a vehicle with every row, connected from the start. */
    private static SCVSettingActivity settingsOf(Vehicle car) throws Exception {
        Host.server().state().productFeatures.put("1", "1|2|3|4|5|6|7");
        return settings(Vehicles.connected(car));
    }

    @Test
    public void selfCheckShowsEachFaultGroupAndListsTheFaults() throws Exception {
        Vehicles.phone(true);
        Vehicle car = Vehicles.vehicle("##-Check");
        // Bits 1 and 9 are set; the expected text below shows entry 1 of the fault list for bit 1
        // and entry 5 for bit 9, each followed by its bit number and ")".
        car.faults = 1 << 1 | 1 << 9;
        SCVSettingActivity settings = settingsOf(car);
        settings.findViewById(R.id.checkLinearLayout).performClick();
        CheckSCVActivity check = Host.next(settings, CheckSCVActivity.class);
        check.progressBar.performClick();
        // Stage 2 is the finished state the test waits for; stage 0, waited for further down, is
        // the starting state.
        Host.idleUntil("the result", () -> check.stage == 2);
        assertEquals(R.drawable.myinformation_check_error, shadowOf(check.checkIcon1.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.myinformation_check_error, shadowOf(check.checkIcon2.getDrawable()).getCreatedFromResId());
        // Only the third icon stays ok, so bits 1 and 9 fall into the first two fault groups.
        assertEquals(R.drawable.myinformation_check_ok, shadowOf(check.checkIcon3.getDrawable()).getCreatedFromResId());
        assertTrue(check.dialog.isShowing());
        String[] faults = check.getResources().getStringArray(R.array.check_H1_errors);
        assertEquals(faults[1] + "1)\n" + faults[5] + "9)\n", check.cancelText.getText().toString());

        check.messageText.performClick();
        // After the result dialog is closed with messageText, the progress bar tap returns to the
        // start, and a further tap starts a new check.
        check.progressBar.performClick(); // back to the start
        Host.idleUntil("the start", () -> check.stage == 0);
        // Changing the fault bits between runs shows the second check reads the vehicle again: bit
        // 12 alone lists entry 7.
        car.faults = 1 << 12;
        check.progressBar.performClick();
        Host.idleUntil("the second result", () -> check.stage == 2);
        assertEquals(faults[7] + "12)\n", check.cancelText.getText().toString());
    }

    @Test
    public void aboutShowsTheVehiclesDetails() throws Exception {
        Vehicles.phone(true);
        Vehicle car = Vehicles.vehicle("##-About");
        SCVSettingActivity settings = settingsOf(car);
        settings.findViewById(R.id.aboutSCVLinearLayout).performClick();
        AboutSCVActivity about = Host.next(settings, AboutSCVActivity.class);
        ListView list = (ListView) about.findViewById(R.id.listview_about_SCV);
        assertEquals(car.serial, list.getAdapter().getItem(0));
        // The second row shows the vehicle's firmware version, "1.2.3", which is older than the
        // "1.2.4" the upgrade tests offer.
        assertEquals("1.2.3", list.getAdapter().getItem(1));
    }

    @Test
    public void lockAndRemoteControlNeedAnIdleVehicle() throws Exception {
        Vehicles.phone(true);
        Vehicle car = Vehicles.vehicle("##-Moving");
        car.state = CarState.drive;
        SCVSettingActivity settings = settingsOf(car);
        settings.lockToggle.performClick();
        // A moving vehicle refuses the lock: the toggle springs back unchecked and a not-idle
        // toast appears.
        assertFalse(settings.lockToggle.isChecked());
        assertEquals(Host.text(R.string.scv_setting_not_idle), ShadowToast.getTextOfLatestToast());
        settings.remoteControlToggle.performClick();
        settings.remoteControlDialog.confirmView.performClick();
        assertFalse(settings.remoteControlToggle.isChecked());
        // The remote control request is refused too, even after the dialog is confirmed, and the
        // vehicle stays in drive.
        assertEquals(CarState.drive, car.state);

        car.state = CarState.idle;
        // The screen judges idleness from its own copy of the vehicle data, so the test waits for
        // that copy to see idle before tapping lock again.
        Host.idleUntil("the idle state", () -> settings.carData.getState() == CarState.idle);
        settings.lockToggle.performClick();
        assertEquals(CarState.lock, car.state);
    }

    /** A firmware file: its bytes and, last, their XOR. */
    private static byte[] firmware(int size, boolean intact) {
        byte[] file = new byte[size];
        byte xor = 0;
        // Every byte except the last is i * 7 truncated to a byte, and their XOR is kept as it
        // goes.
        for (int i = 0; i < size - 1; i++) {
            file[i] = (byte) (i * 7);
            xor ^= file[i];
        }
        // An intact file ends with that XOR; a broken one ends with its bitwise complement, which
        // never equals it, so the check is sure to fail.
        file[size - 1] = intact ? xor : (byte) ~xor;
        return file;
    }

    /** A logged-in rider's settings screen, whose server offers firmware 1.2.4 as fileName. */
    private static SCVSettingActivity riderSettingsOf(Vehicle car) throws Exception {
        // The rider is logged in under the vehicle's name before connecting.
        Host.rider(car.name);
        return settingsOf(car);
    }

    /** The upgrade screen from settings, its upgrade tapped once the newer version is offered. */
    private static SCVFirmwareUpgradeActivity upgrade(SCVSettingActivity settings, String fileName) throws Exception {
        ServerState.Firmware release = new ServerState.Firmware();
        release.versionCode = "1.2.4";
        release.fileName = fileName;
        Host.server().state().firmwares.put("1", release); // the product's firmware type
        settings.findViewById(R.id.firmwareUpgradeLinearLayout).performClick();
        SCVFirmwareUpgradeActivity upgrade = Host.next(settings, SCVFirmwareUpgradeActivity.class);
        // The upgrade is tapped only once the click-to-update text shows, that is, once the offer
        // of 1.2.4 has been read from the server.
        Host.idleUntil("the offer", () -> Host.text(R.string.src_clicktoupdate).equals(upgrade.progressText.getText().toString()));
        upgrade.upgradeLayout.performClick();
        return upgrade;
    }

    @Test
    public void upgradesTheFirmwareInChunks() throws Exception {
        Vehicles.phone(true);
        Vehicle car = Vehicles.vehicle("##-Upgrade");
        // 249 data bytes plus the XOR byte make 250, more than one chunk of the transfer.
        byte[] file = firmware(250, true);
        Host.server().state().putFile("fw-1.2.4.bin", "application/octet-stream", file);
        SCVFirmwareUpgradeActivity upgrade = upgrade(riderSettingsOf(car), "fw-1.2.4.bin");
        Host.idleUntil("the upgrade", () -> Host.text(R.string.src_updatesuccess).equals(upgrade.upgradeText.getText().toString()));
        // The vehicle ends up holding exactly the downloaded file, checksum byte included.
        assertArrayEquals(file, car.firmware);
        assertEquals(100, upgrade.upgradeProgressBar.getProgress());
        assertEquals(Host.text(R.string.src_sendfwsuccess), upgrade.dialogMessage.getText().toString());
        // the download stays in the app's own folder, where no other app can swap it
        assertFalse(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "fw.bin").exists());
    }

    @Test
    public void aFailedDownloadOrChecksumEndsTheUpgradeWithItsMessage() throws Exception {
        Vehicles.phone(true);
        Vehicle car = Vehicles.vehicle("##-Broken");
        Host.server().state().putFile("fw-bad.bin", "application/octet-stream", firmware(250, false));
        SCVSettingActivity settings = riderSettingsOf(car);
        // A file missing from the server and a file whose XOR does not match go through the same
        // screen flow, one after the other from the same settings screen.
        for (String fileName : new String[] {"fw-missing.bin", "fw-bad.bin"}) {
            SCVFirmwareUpgradeActivity upgrade = upgrade(settings, fileName);
            // canUpgrade turns true again when the attempt is over, which is the moment to check
            // the failure texts.
            Host.idleUntil("the end of " + fileName, () -> upgrade.canUpgrade);
            assertEquals(Host.text(R.string.src_fwdlfail), upgrade.progressText.getText().toString());
            assertEquals(Host.text(R.string.layout_update), upgrade.upgradeText.getText().toString());
            // A failed attempt writes nothing to the vehicle, and the first failure leaves nothing
            // behind that the second could pick up.
            assertEquals(0, car.firmware.length);
        }
    }
}
