/*
 * Robolectric tests of the my-cars tab and the screens it opens (car manager, device search and
 * activation), run against the test server reached through Host.server(). The static helpers
 * chain: carsTab starts the main screen on the tab, manager clicks the tab's add button and builds
 * the started CarManagerActivity from its intent, search goes one step further, and activation
 * feeds a serial number into the search to reach ActivateActivity. Setup declares Bluetooth LE in
 * the package manager before BleManager.init and sets the static AppConfig flag, and teardown
 * clears the flag and calls Vehicles.leave.
 */
package com.bralatix.MyCars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bralatix.Host;
import com.bralatix.Vehicles;
import com.bralatix.bluetooth.BleManager;
import com.bralatix.fragment.MainActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.UserDataPreferences;
import com.rocomo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import device.Vehicle;
import server.ServerState;

@RunWith(RobolectricTestRunner.class)
public class MyCarsTest {

    /**
     * Adds an owned car (isCarOwner "1") for the user straight into the server state, with sn and
     * name as given, so the name may be null. Holding the state object's lock serializes this with
     * any other code that synchronizes on it.
     */
    static ServerState.Car car(ServerState.User user, String sn, String name) throws Exception {
        ServerState.Car car = new ServerState.Car();
        car.sn = sn;
        car.carName = name;
        car.isCarOwner = "1";
        synchronized (Host.server().state()) {
            return Host.server().state().addCar(user, car);
        }
    }

    /** A phone with Bluetooth LE (turned off), as BleManager finds it in a new process. */
    @Before
    public void bluetoothPhone() {
        // The feature is declared before BleManager.init runs, so init finds Bluetooth LE present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BleManager.init(RuntimeEnvironment.getApplication());
        AppConfig.bluetoothSupported = true;
    }

    /** The other tests' phones have no Bluetooth LE; BleManager, made once per JVM, must not hear otherwise from here. */
    @After
    public void noBluetoothAfter() throws Exception {
        AppConfig.bluetoothSupported = false;
        Vehicles.leave();
    }

    /** The main screen with the my-cars tab picked. */
    static MainActivity carsTab() throws Exception {
        MainActivity main = Host.start();
        ((RadioButton) main.findViewById(R.id.tab_cars)).setChecked(true);
        // Gives the tab switch 300 ms of idle time before callers look for its fragment.
        Host.idle(300);
        return main;
    }

    /**
     * Returns the first MyCarsFragment attached to the main screen, and fails the test with an
     * AssertionError when the tab never attached one.
     */
    static MyCarsFragment fragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyCarsFragment) {
                return (MyCarsFragment) f;
            }
        }
        throw new AssertionError("no my-cars tab");
    }

    /** The car manager, opened from the tab's add button. */
    static CarManagerActivity manager(MainActivity main, ShadowActivity.IntentForResult[] opened) throws Exception {
        // opened[0] hands the caller the started intent as well as the activity, and the intent
        // must name CarManagerActivity before the activity is built from it.
        fragment(main).getView().findViewById(R.id.addCarBtn).performClick();
        opened[0] = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CarManagerActivity.class.getName(), opened[0].intent.getComponent().getClassName());
        return Robolectric.buildActivity(CarManagerActivity.class, opened[0].intent).setup().get();
    }

    @Test
    public void tabWithoutCarsOffersToAddOneAndAsksForBluetooth() throws Exception {
        Host.rider("nocar");
        MainActivity main = carsTab();
        MyCarsFragment tab = fragment(main);
        assertEquals(View.VISIBLE, tab.addCarLayout.getVisibility());
        ((RadioButton) main.findViewById(R.id.tab_me)).setChecked(true);
        ((RadioButton) main.findViewById(R.id.tab_cars)).setChecked(true);
        // The adapter is off after setup, so leaving the tab and coming back must start the
        // enable-Bluetooth request.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        // Each of the three add controls must start CarManagerActivity, and getNextStartedActivity
        // consumes one intent per click, so each check sees only its own click's intent.
        for (int button : new int[] {R.id.addBtn, R.id.addCarBtn, R.id.addCarTextView}) {
            tab.getView().findViewById(button).performClick();
            assertEquals(CarManagerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        new android.app.Instrumentation().callActivityOnDestroy(main); // the tab lets go of its car-update receiver
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(AppConfig.carUpdateAction)));
    }

    @Test
    public void managerListsRenamesAndDeletesTheRidersCars() throws Exception {
        ServerState.User user = Host.rider("owner");
        MainActivity main = carsTab();
        ServerState.Car alpha = car(user, "SN-A", "Alpha");
        car(user, "SN-B", null); // never named
        CarManagerActivity manager = manager(main, new ShadowActivity.IntentForResult[1]);
        // Polls until the manager's list holds both server cars.
        Host.idleUntil("the list", () -> manager.cars.size() == 2);

        // Rows come straight from the adapter: row 0, Alpha, is renamed through the name editor,
        // and row 1, the unnamed SN-B, is deleted.
        manager.carAdapter.getView(0, null, manager.carListView).findViewById(R.id.modifyBtn).performClick();
        manager.nameEditText.setText("Comet");
        manager.confirmTextView.performClick();
        manager.carAdapter.getView(1, null, manager.carListView).findViewById(R.id.deleteBtn).performClick();
        Host.idleUntil("the changes", () -> manager.cars.size() == 1 && "Comet".equals(manager.cars.get(0).getCarName()));
        // The server side is checked too: one car is left on the user, and Alpha's own record now
        // carries the new name.
        assertEquals(1, user.cars.size());
        assertEquals("Comet", alpha.carName);

        manager.findViewById(R.id.backBtn).performClick();
        // Leaving by the back button after these changes sets result code 1 and the updataMainFlag
        // extra to true.
        assertEquals(1, shadowOf(manager).getResultCode());
        assertTrue(shadowOf(manager).getResultIntent().getBooleanExtra("updataMainFlag", false));
    }

    @Test
    public void renameWithoutANameAsksForOne() throws Exception {
        ServerState.User user = Host.rider("namer");
        MainActivity main = carsTab();
        car(user, "SN-N", "Nova");
        CarManagerActivity manager = manager(main, new ShadowActivity.IntentForResult[1]);
        Host.idleUntil("the list", () -> manager.cars.size() == 1);
        manager.carAdapter.getView(0, null, manager.carListView).findViewById(R.id.modifyBtn).performClick();
        // A name of spaces only counts as empty, so the name-null toast shows and the server keeps
        // Nova.
        manager.nameEditText.setText("  ");
        manager.confirmTextView.performClick();
        assertEquals(Host.text(R.string.mycar_manager_name_null), ShadowToast.getTextOfLatestToast());
        assertEquals("Nova", user.cars.get(0).carName);
    }

    /** The add button of the manager: the search, its scan running. */
    static SearchDevicesActivity search(MainActivity main) throws Exception {
        // Builds SearchDevicesActivity from the intent the manager's add button starts for a
        // result.
        CarManagerActivity manager = manager(main, new ShadowActivity.IntentForResult[1]);
        manager.addButton.performClick();
        return Robolectric.buildActivity(SearchDevicesActivity.class,
                shadowOf(manager).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void theScanListsTheCarWithItsSignalAndReadsItOnATap() throws Exception {
        ServerState.User user = Host.rider("scanner");
        Vehicles.phone(true);
        Vehicle vehicle = Vehicles.vehicle("Rocomo Car");
        SearchDevicesActivity search = search(carsTab());
        // The vehicle is advertised only after search() has built the activity, so the row must
        // come from the running scan.
        Vehicles.advertise(vehicle);
        Host.idleUntil("the row", () -> search.deviceAdapter.getCount() == 1);
        View row = search.deviceAdapter.getView(0, null, null);
        assertEquals("Rocomo Car", ((TextView) row.findViewById(R.id.nameTextView)).getText().toString());
        // The strong-signal icon is identified by the resource id its drawable was created from.
        assertEquals(R.drawable.mycar_search_rssi_strong, shadowOf(((ImageView) row.findViewById(R.id.RSSIIv)).getDrawable()).getCreatedFromResId());

        row.performClick();
        Host.idleUntil("the bind", () -> ShadowToast.getTextOfLatestToast() != null);
        // The expected serial is the vehicle's serial bytes passed through AppConfig.bytesToSn,
        // and the search must have stored exactly that on its car.
        String sn = AppConfig.bytesToSn(vehicle.serial.getBytes());
        assertEquals(sn, search.car.getSn());
        assertEquals("2", search.car.getCarType());
        // The vehicle's version name is kept per user in UserDataPreferences under the serial.
        assertEquals(vehicle.versionName(), new UserDataPreferences(search, "scanner").getVersion(sn));
        // The bind names the car under the blanked keys of SearchDevicesActivity.syncCar, so the server has no serial number to bind.
        assertEquals("No serial number", ShadowToast.getTextOfLatestToast());
        // The bind fails, so the rider still has no cars on the server.
        assertTrue(user.cars.isEmpty());
    }

    /** The add button of the manager, then the serial number as the vehicle gives it and the server's activation check. */
    static ActivateActivity activation(MainActivity main, String sn) throws Exception {
        SearchDevicesActivity search = search(main);
        // Earlier started intents are cleared so that the next started activity is the one the
        // activation check opens.
        shadowOf(search).clearNextStartedActivities();
        // The serial is set in each place the search keeps it (the car, the raw bytes and the
        // request), as if read from a vehicle, before the static check runs on this activity.
        search.car = new CarData();
        search.car.setSn(sn);
        search.snBytes = sn.getBytes();
        search.snRequest.setSn(sn);
        SearchDevicesActivity.requestCarActiveState(search);
        return Host.next(search, ActivateActivity.class);
    }

    /**
     * Sets the GPS last known location on the shadow LocationManager, giving the activation page a
     * position to read.
     */
    static void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void activatesACarToTheAccountWhereTheRiderIs() throws Exception {
        ServerState.User user = Host.rider("activator");
        fix(31.2, 121.5);
        MainActivity main = carsTab();
        ActivateActivity activate = activation(main, "SN-ACT00");
        // Confirming waits until the page has filled in its address from that location.
        Host.idleUntil("the position", () -> activate.activateRequest.getActiveAddress() != null);
        activate.findViewById(R.id.confirmButton).performClick();
        Host.idleUntil("the activation", () -> activate.isFinishing());
        // The server must record the activation under the serial with the rider's name and the
        // address the page held, and the car must join the rider's list.
        ServerState.Activation done = Host.server().state().activations.get("SN-ACT00");
        assertEquals("activator", done.userName);
        assertEquals(activate.activateRequest.getActiveAddress(), done.address);
        assertEquals("SN-ACT00", user.cars.get(0).sn);
    }

    @Test
    public void aGuestRegistersWithPhoneAndPasswordWhileActivating() throws Exception {
        fix(39.9, 116.4);
        MainActivity main = carsTab();
        // No rider is logged in for this test, so the app starts as a guest.
        assertTrue(AppConfig.isGuest);
        ActivateActivity activate = activation(main, "SN-GST00");
        assertEquals(View.VISIBLE, activate.visitorLayout.getVisibility());
        Host.idleUntil("the position", () -> activate.activateRequest.getActiveAddress() != null);
        activate.phoneEditText.setText("13900000000");
        activate.verificationEditText.setText("1234");
        ((android.widget.EditText) activate.findViewById(R.id.passwordEditText)).setText("ride2024");
        activate.findViewById(R.id.confirmButton).performClick();
        Host.idleUntil("the activation", () -> activate.isFinishing());
        // After registration AppConfig.userName names the new server user, whose name must end in
        // a space and the phone number, and the guest flag must be cleared.
        ServerState.User guest = Host.server().state().users.get(AppConfig.userName);
        assertEquals(guest.userName, Host.server().state().activations.get("SN-GST00").userName);
        assertTrue(guest.userName.endsWith(" 13900000000"));
        assertEquals(false, AppConfig.isGuest);
    }
}
