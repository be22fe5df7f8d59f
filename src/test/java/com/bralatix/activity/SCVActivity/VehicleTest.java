package com.bralatix.activity.SCVActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.support.v4.app.Fragment;

import com.bralatix.Host;
import com.bralatix.Vehicles;
import com.bralatix.fragment.MainActivity;
import com.rocomo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Vehicle;

@RunWith(RobolectricTestRunner.class)
public class VehicleTest {

    private static SCVMainFragment tab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SCVMainFragment) {
                return (SCVMainFragment) fragment;
            }
        }
        throw new AssertionError("no vehicle tab");
    }

    private static boolean shows(SCVMainFragment tab, int text) {
        return Host.text(text).equals(tab.connectTextView.getText().toString());
    }

    /** The main screen connected to the vehicle, found by the scan the tab starts. */
    static SCVMainFragment connected(Vehicle car) throws Exception {
        SCVMainFragment tab = tab(Host.start());
        Host.idle(100);
        Vehicles.advertise(car);
        Host.idleUntil("the connection", () -> shows(tab, R.string.mycar_main_connected));
        return tab;
    }

    @Test
    public void findsTheVehicleConnectsAndDisconnects() throws Exception {
        Vehicles.phone(true);
        Vehicle car = Vehicles.vehicle("##-Rocomo");
        SCVMainFragment tab = connected(car);
        assertEquals("Rocomo", tab.nameTextView.getText().toString());
        assertTrue(tab.circularMenu.isMenuOpen());

        tab.connectTextView.performClick();
        Host.idleUntil("the disconnection", () -> shows(tab, R.string.mycar_main_connect));
        assertEquals("", tab.nameTextView.getText().toString());
    }
}
