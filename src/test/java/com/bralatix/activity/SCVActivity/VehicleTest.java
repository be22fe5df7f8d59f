package com.bralatix.activity.SCVActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SeekBar;

import com.bralatix.Host;
import com.bralatix.Vehicles;
import com.bralatix.fragment.MainActivity;
import com.bralatix.util.CarState;
import com.bralatix.util.RidingMode;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Vehicle;

@RunWith(RobolectricTestRunner.class)
public class VehicleTest {

    @Test
    public void findsTheVehicleConnectsAndDisconnects() throws Exception {
        Vehicles.phone(true);
        Vehicle car = Vehicles.vehicle("##-Rocomo");
        MainActivity main = Vehicles.connected(car);
        SCVMainFragment tab = Vehicles.tab(main);
        assertEquals("Rocomo", tab.nameTextView.getText().toString());
        assertTrue(tab.circularMenu.isMenuOpen());

        tab.connectTextView.performClick();
        Host.idleUntil("the disconnection", () -> Vehicles.shows(main, R.string.mycar_main_connect));
        assertEquals("", tab.nameTextView.getText().toString());
    }

    /** The settings screen from the tab's settings button, once it has read the vehicle and the product's rows. */
    private static SCVSettingActivity settings(MainActivity main) throws Exception {
        Vehicles.tab(main).getView().findViewById(R.id.settingImageButton).performClick();
        SCVSettingActivity settings = Host.next(main, SCVSettingActivity.class);
        Host.idleUntil("the vehicle's data", () -> settings.dataLoaded && settings.fastData != null
                && settings.findViewById(R.id.llayout_standby).getVisibility() == View.VISIBLE);
        return settings;
    }

    /** A drag of the seek bar to progress, ended by lifting the finger. */
    private static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void settingsAreWrittenToTheVehicleAndReadBack() throws Exception {
        Vehicles.phone(true);
        Vehicle car = Vehicles.vehicle("##-Settings");
        Host.server().state().productFeatures.put("1", "1|2|3|4|5|6|7");
        MainActivity main = Vehicles.connected(car);
        SCVSettingActivity settings = settings(main);
        assertEquals("12", settings.speedMaxText.getText().toString());
        assertEquals("50", settings.pedalText.getText().toString());

        drag(settings.speedMaxSeekBar, 8);
        drag(settings.pedalSeekBar, 69);
        drag(settings.standbySeekBar, 29);
        settings.lightToggle.performClick();
        settings.balanceButton.performClick();
        settings.remoteControlToggle.performClick();
        settings.remoteControlDialog.confirmView.performClick();
        assertEquals(8000, car.speedLimit);
        assertEquals(70, car.pedal);
        assertEquals(30, car.standby);
        assertTrue(car.light);
        assertEquals(RidingMode.balance, car.mode);
        assertEquals(CarState.remoteControl, car.state);

        settings.findViewById(R.id.backBtn).performClick();
        SCVSettingActivity again = settings(main);
        assertEquals("8", again.speedMaxText.getText().toString());
        assertEquals("70", again.pedalText.getText().toString());
        assertEquals("30", again.standbyText.getText().toString());
        assertTrue(again.lightToggle.isChecked());
        assertTrue(again.remoteControlToggle.isChecked());
        assertEquals(again.getResources().getColor(R.color.white), again.balanceButton.getCurrentTextColor());
    }
}
