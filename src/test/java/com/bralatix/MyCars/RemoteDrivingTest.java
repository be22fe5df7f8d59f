/*
 * Drives a simulated vehicle from the remote-control screen: it connects through Vehicles, opens
 * the control menu, starts remote control, sets the upward seek bar and then presses and releases
 * the steering wheel, checking the force the vehicle receives. The wheel's SurfaceHolder callbacks
 * are invoked by hand with a 480 by 800 surface before any touch, and told the surface is
 * destroyed at the end.
 */
package com.bralatix.MyCars;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.bralatix.Host;
import com.bralatix.Vehicles;
import com.bralatix.fragment.MainActivity;
import com.bralatix.util.CarState;
import com.rocomo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Vehicle;

@RunWith(RobolectricTestRunner.class)
public class RemoteDrivingTest {

    /**
     * Vehicles.leave runs after every test, a failing one included.
     */
    @After
    public void leave() throws Exception {
        Vehicles.leave();
    }

    /**
     * Sends one single-pointer event, with equal down and event times, straight to the wheel's
     * dispatchTouchEvent.
     */
    private static void touch(SteeringWheelView wheel, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void drivesTheVehicleWithTheJoystick() throws Exception {
        Vehicles.phone(true);
        Vehicle car = Vehicles.vehicle("##-Remote");
        MainActivity main = Vehicles.connected(car);
        Vehicles.tapMenu(main, R.string.scv_function_control);
        MyCarControlActivity control = Host.next(main, MyCarControlActivity.class);

        control.turnOnTextView.performClick();
        Host.idleUntil("remote control", () -> Host.text(R.string.mycar_control_stop).equals(control.turnOnTextView.getText().toString()));
        assertEquals(CarState.remoteControl, car.state);

        control.settingButton.performClick();
        // With the seek bar at 3 and the wheel pushed to the top of its circle, the vehicle must
        // receive force 3000.
        control.upSeekBar.setPosition(3);
        control.statusTextView.performClick();
        SteeringWheelView wheel = control.controlPanel;
        SurfaceHolder holder = shadowOf(wheel).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : shadowOf(wheel).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceChanged(holder, 0, 480, 800);
        }
        // centerY minus radius is the top edge of the wheel's circle.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.centerX, wheel.centerY - wheel.radius);
        Host.idleUntil("driving", () -> car.force == 3000);
        // Lifting the finger must bring the force to 0 at once, with no idling.
        touch(wheel, MotionEvent.ACTION_UP, wheel.centerX, wheel.centerY - wheel.radius);
        assertEquals(0, car.force);
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.centerX, wheel.centerY - wheel.radius);
        Host.idleUntil("driving again", () -> car.force == 3000);
        touch(wheel, MotionEvent.ACTION_CANCEL, wheel.centerX, wheel.centerY - wheel.radius); // the system takes the gesture
        assertEquals(0, car.force);

        // Stopping must switch the label back to start and leave the vehicle idle.
        control.turnOnTextView.performClick();
        Host.idleUntil("the stop", () -> Host.text(R.string.mycar_control_start).equals(control.turnOnTextView.getText().toString()));
        assertEquals(CarState.idle, car.state);
        for (SurfaceHolder.Callback callback : shadowOf(wheel).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
    }
}
