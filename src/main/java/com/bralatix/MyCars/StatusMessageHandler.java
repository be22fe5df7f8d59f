/*
 * Turns integer message codes into view and connection changes on the host activity.
 * ConnectionLoopTask posts 3, 4 and 6 to report link state. DeviceScanCallback posts 10 when the
 * named car is seen, and StopScanTask posts 9 when the scan ends without a match. The remaining
 * codes report password and data results. Codes 8, 11, 12 and 14 tear the link down in the same
 * order: disconnect, then close, then clearScanning.
 */
package com.bralatix.MyCars;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.rocomo.R;

final class StatusMessageHandler extends Handler {
    /** Reference to the parent CarConnectionActivity */
    private CarConnectionActivity host;

    /**
     * Constructs the handler with a reference to the host Activity.
     *
     * @param host the CarConnectionActivity that owns this handler
     */
    StatusMessageHandler(CarConnectionActivity host) {
        // The no-argument Handler constructor binds to the Looper of the thread that builds it.
        // Messages posted from ConnectionLoopTask's background thread are therefore queued and
        // handled on that thread, where the views below may be touched.
        super();
        this.host = host;
    }

    /**
     * Processes UI messages and dispatches to the appropriate handler.
     * Handles ranking display, disconnection, connecting and connected
     * states, password prompts, password errors, a car not found by the scan,
     * password reset flows, and device discovery events.
     *
     * @param msg the Message containing a status code as msg.what
     */
    @Override
    public void handleMessage(Message msg) {
        // The ranking is shown only for the car selected in AppConfig.currentCarIndex. A null
        // ranking or "0" shows mycar_main_ranking_null instead.
        if (msg.what == 5) {
            if (host.carIndex == AppConfig.currentCarIndex) {
                if (host.car.getMileageRanking() != null && !host.car.getMileageRanking().equals("0")) {
                    host.rankingText.setText(host.car.getMileageRanking());
                } else {
                    host.rankingText.setText(R.string.mycar_main_ranking_null);
                }

                if (host.car.getMileageRanking() != null && !host.car.getMileageRanking().equals("0")) {
                    int upNumber = 1;
                    try {
                        upNumber = Integer.valueOf(host.car.getMileageRanking());
                        int number = Integer.valueOf(host.car.getMileageRanking());

                    } catch (Exception e) {
                    }
                }
            }
        } else if (msg.what == 3) {
            // ConnectionLoopTask posts 3 when the link is down and no scan runs. Setting the label
            // back to mycar_main_connect is what lets MainClickListener's connect branch start a
            // new scan, and every command layout is made unclickable.
            CarConnectionActivity.clearConnectionState(host);
            host.connectText.setText(R.string.mycar_main_connect);
            host.connectImage.setImageResource(R.drawable.mycar_connect_btn);
            host.modeImage.setImageResource(R.drawable.mycar_mode_press_btn);
            host.modeLayout.setClickable(false);
            host.modeLayout.setOnLongClickListener(null);
            host.modeLayout.setLongClickable(false);
            host.controlImage.setImageResource(R.drawable.mycar_control_btn);
            host.controlLayout.setClickable(false);
            host.lockImage.setImageResource(R.drawable.mycar_lock_press_btn);
            host.lockLayout.setClickable(false);
            host.lockText.setText(R.string.mycar_main_lock);
            host.l6LockImage.setImageResource(R.drawable.mycar_lock_press_btn);
            host.l6LockLayout.setClickable(false);
            host.l6LockText.setText(R.string.mycar_main_lock);
            host.v5LightImage.setImageResource(R.drawable.mycar_turnlight_btn);
            host.v5LightLayout.setClickable(false);
        } else if (msg.what == 4) {
            // Code 4 means a scan is running or unlock has not succeeded. While this label shows,
            // MainClickListener ignores connect clicks.
            host.connectText.setText(R.string.mycar_main_connecting);
            host.connectImage.setImageResource(R.drawable.mycar_connect_btn);
        } else if (msg.what == 6) {
            // ConnectionLoopTask posts 6 on each pass while connected and unlocked, about once a
            // second, so this branch and checkFirmwareUpdate repeat while the link holds.
            // enableControl runs only for series 6 models whose controls are not yet enabled.
            host.connectText.setText(R.string.mycar_main_connected);
            host.connectImage.setImageResource(R.drawable.mycar_connect_btn);
            if (!host.controlEnabled) {
                if (AppConfig.isSeries(host.carModelCode, "6")) {
                    CarConnectionActivity.enableControl(host);
                }
            }

            if (AppConfig.isSeries(host.carModelCode, "5")) {
            }
            host.checkFirmwareUpdate();
        } else if (msg.what == 7) {
            CarConnectionActivity.showPasswordDialog(host);
        } else if (msg.what == 8) {
            // Code 8 closes the link, clears scanning and resets the controls, like code 12 but
            // without a toast.
            host.bluetoothLink.disconnect();
            host.bluetoothLink.close();
            CarConnectionActivity.clearScanning(host);
            CarConnectionActivity.resetControls(host);
        } else if (msg.what == 9) {
            Toast.makeText(host.activity,
                    R.string.mycar_main_search_no_car, Toast.LENGTH_SHORT)
                    .show();
        } else if (msg.what == 10) {
            // DeviceScanCallback stores host.foundDevice before posting 10, so connectFoundDevice
            // has a device to use. Power thresholds are requested after the connect call.
            CarConnectionActivity.connectFoundDevice(host);
            CarConnectionActivity.requestPowerThresholds(host);
        } else if (msg.what == 11) {
            host.bluetoothLink.disconnect();
            host.bluetoothLink.close();
            CarConnectionActivity.clearScanning(host);
            Toast.makeText(host.activity,
                    R.string.bluetooth_receive_data_fail, Toast.LENGTH_SHORT)
                    .show();
        } else if (msg.what == 12) {
            host.bluetoothLink.disconnect();
            host.bluetoothLink.close();
            CarConnectionActivity.clearScanning(host);
            Toast.makeText(host.activity,
                    R.string.bluetooth_password_error, Toast.LENGTH_SHORT)
                    .show();
            CarConnectionActivity.resetControls(host);
        } else if (msg.what == 13) {
            // Code 13 writes password value 0 for the car's serial before sendVehicleCode runs, so
            // the store is updated first.
            host.carCodeStore.setPassword(host.car.getSn(), 0);
            Toast.makeText(host.activity,
                    R.string.bluetooth_password_reset_success, Toast.LENGTH_SHORT)
                    .show();
            host.sendVehicleCode();
        } else if (msg.what == 14) {
            host.bluetoothLink.disconnect();
            host.bluetoothLink.close();
            CarConnectionActivity.clearScanning(host);
            // After closing the link, code 14 stores -1 where code 13 stores 0.
            host.carCodeStore.setPassword(host.car.getSn(), -1);
            Toast.makeText(host.activity,
                    R.string.bluetooth_password_reset_fail, Toast.LENGTH_SHORT)
                    .show();
        } else if (msg.what == 15) {

        } else {
            int code = msg.what;
        }
    }
}
