package com.bralatix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralatix.activity.SCVActivity.SCVMainFragment;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.fragment.MainActivity;
import com.rocomo.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowChoreographer;

import device.Vehicle;
import device.VehicleLink;

/**
 * The host's radio: a phone with Bluetooth LE, and the vehicle stand-in heard by the app's LE scans
 * and reached through its GATT connections.
 */
public final class Vehicles {
    /**
     * A phone with Bluetooth LE on (or off), before the app starts; its
     * screen frames come with the clock, so the searching tab's animations, which restart each
     * other, run only while the host advances time.
     */
    public static BluetoothAdapter phone(boolean on) throws Exception {
        ShadowChoreographer.setPaused(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(on);
        return adapter;
    }

    /** The app's BleManager dropped, as a new process has none: the next one looks at the phone anew. */
    static void forget() throws Exception {
        java.lang.reflect.Field instance = BleManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The phone as the other tests have it: no Bluetooth LE, frames on their own, no BleManager. */
    public static void leave() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        ShadowChoreographer.setPaused(false);
        forget();
    }

    /** A vehicle in reach, named as it advertises; connections to it go to the stand-in. */
    public static Vehicle vehicle(String name) {
        final Vehicle vehicle = new Vehicle(name, "00:11:22:33:44:" + String.format("%02X", name.length()));
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(vehicle.address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(gatt -> {
            final ShadowBluetoothGatt link = shadowOf(gatt);
            link.addDiscoverableService(vehicle.service());
            link.setGattCallback(new VehicleLink(vehicle, link.getGattCallback(), gatt));
            new Handler(Looper.getMainLooper()).post(() -> link.notifyConnection(vehicle.address));
        });
        return vehicle;
    }

    /** The vehicle's advertisement, heard by every LE scan running now. */
    public static void advertise(Vehicle vehicle) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(vehicle.address);
        for (BluetoothAdapter.LeScanCallback scan : shadowOf(adapter).getLeScanCallbacks()) {
            scan.onLeScan(device, -50, new byte[0]);
        }
    }

    /** The vehicle tab of the main screen. */
    public static SCVMainFragment tab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SCVMainFragment) {
                return (SCVMainFragment) fragment;
            }
        }
        throw new AssertionError("no vehicle tab");
    }

    /** Whether the vehicle tab's connect text reads text. */
    public static boolean shows(MainActivity main, int text) {
        TextView connect = (TextView) tab(main).getView().findViewById(R.id.connectTextView);
        return Host.text(text).equals(connect.getText().toString());
    }

    /** The main screen, connected to the vehicle its scan found. */
    public static MainActivity connected(Vehicle vehicle) throws Exception {
        MainActivity main = Host.start();
        Host.idle(100);
        advertise(vehicle);
        Host.idleUntil("the connection", () -> shows(main, R.string.mycar_main_connected));
        return main;
    }

    /** Taps the button of the vehicle tab's open menu that is labelled text. */
    public static void tapMenu(MainActivity main, int text) {
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            View child = content.getChildAt(i);
            if (child instanceof LinearLayout && ((LinearLayout) child).getChildAt(1) instanceof TextView
                    && Host.text(text).equals(((TextView) ((LinearLayout) child).getChildAt(1)).getText().toString())) {
                child.performClick();
                return;
            }
        }
        throw new AssertionError("no menu button " + Host.text(text));
    }
}
