package com.bralatix.MyCars;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.bralatix.MyInformation.useralbum.RankActivity;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CarMode;
import com.bralatix.util.CarState;
import com.rocomo.R;

/**
 * Click listener for all main page interactive elements.
 * Delegates to vehicle command methods based on which layout was clicked:
 * boot, mode, lock, light, status, feature, control, ranking, or connect.
 * Handles L6-specific drive mode switching and validates Bluetooth connection.
 */
final class MainClickListener implements OnClickListener {
    /** Reference to the parent CarConnectionActivity */
    private CarConnectionActivity host;

    /**
     * Constructs the click listener with a reference to the host Activity.
     *
     * @param host the CarConnectionActivity that owns these click handlers
     */
    private MainClickListener(CarConnectionActivity host) {
        this.host = host;
    }

    /**
     * Package-visible entry to the private constructor; the byte argument is ignored.
     *
     * @param host the CarConnectionActivity that owns these click handlers
     * @param tag  ignored
     */
    MainClickListener(CarConnectionActivity host, byte tag) {
        this(host);
    }

    /**
     * Processes click events on any interactive element on the main page.
     * Routes to the appropriate handler based on the clicked view:
     * boot layout (start/shutdown), mode layout (drive mode toggle),
     * lock layout (lock/unlock), V5 light layout (on/off),
     * L6 lock layout (lock/unlock), status layout, feature layout,
     * connect layout (enable/disable Bluetooth scan), ranking layout,
     * and control layout.
     *
     * @param clickedView the view that was clicked
     */
    @Override
    public void onClick(View clickedView) {
        // The byte arguments of sendVehicleCommand are vehicle command codes.
        if (clickedView == host.bootLayout) {
            // Boot needs a connected link and a successful unlock. Otherwise it only shows a
            // toast.
            if (host.bluetoothLink.isConnected() && host.unlockSucceeded) {
                // Models other than "1" and "5" get handling per state and return here. Models "1"
                // and "5" fall through to the plain toggle below: 2 when shut down, 5 otherwise.
                if (!AppConfig.isSeries(host.carModelCode, "1") && !AppConfig.isSeries(host.carModelCode, "5")) {
                    if (host.carState == CarState.shutdown) {
                        CarConnectionActivity.sendSetting(host, (byte) 2);
                    } else if (host.carState == CarState.drive) {
                        Toast.makeText(host.activity, R.string.mycar_main_drive_shutdown, Toast.LENGTH_SHORT).show();
                    } else if (host.carState == CarState.carry) {
                        // In carry state, 9 is sent before 5, just as the mode path sends 9 ahead
                        // of 6.
                        CarConnectionActivity.sendSetting(host, (byte) 9);
                        CarConnectionActivity.sendSetting(host, (byte) 5);
                    } else if (host.carState == CarState.remoteControl) {
                        Toast.makeText(host.activity, R.string.mycar_main_control_shutdown, Toast.LENGTH_SHORT).show();
                    } else {
                        CarConnectionActivity.sendSetting(host, (byte) 5);
                    }
                    return;
                }
                if (host.carState == CarState.shutdown) {
                    CarConnectionActivity.sendSetting(host, (byte) 2);
                } else {
                    CarConnectionActivity.sendSetting(host, (byte) 5);
                }
            } else {
                Toast.makeText(host.activity, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
            }
        } else if (clickedView == host.modeLayout) {
            // Model "6" toggles between foc (13) and bldc (14). Any other drive mode on that model
            // sends nothing.
            if (AppConfig.isSeries(host.carModelCode, "6")) {
                if (host.driveMode == CarMode.foc) {
                    CarConnectionActivity.sendSetting(host, (byte) 13);
                } else if (host.driveMode == CarMode.bldc) {
                    CarConnectionActivity.sendSetting(host, (byte) 14);
                }
            } else if (host.driveMode == CarMode.rookie || host.driveMode == CarMode.smoothly) {
                CarConnectionActivity.sendSetting(host, (byte) 7);
            } else if (host.carState == CarState.idle) {
                CarConnectionActivity.sendSetting(host, (byte) 8);
            } else if (host.carState == CarState.carry) {
                CarConnectionActivity.sendSetting(host, (byte) 9);
                CarConnectionActivity.sendSetting(host, (byte) 6);
            } else if (host.carState == CarState.remoteControl) {
                Toast.makeText(host.activity, R.string.mycar_main_control_mode, Toast.LENGTH_SHORT).show();
            } else if (host.carState == CarState.drive && host.driveMode == CarMode.rookie) {
                CarConnectionActivity.sendSetting(host, (byte) 7);
            } else if (host.carState == CarState.drive && host.driveMode == CarMode.general) {
                CarConnectionActivity.sendSetting(host, (byte) 9);
                CarConnectionActivity.sendSetting(host, (byte) 6);
            }
        } else if (clickedView == host.lockLayout) {
            // No connection check is made here. The state alone chooses 4 when locked and 3
            // otherwise.
            if (host.carState == CarState.lock) {
                CarConnectionActivity.sendSetting(host, (byte) 4);
            } else {
                CarConnectionActivity.sendSetting(host, (byte) 3);
            }
        } else if (clickedView == host.v5BootLayout) {
            if (!host.bluetoothLink.isConnected() || !host.unlockSucceeded) {
                Toast.makeText(host.activity, R.string.bluetooth_no_connect, Toast.LENGTH_SHORT).show();
                return;
            }
            CarConnectionActivity.sendSetting(host, (byte) 5);
        } else if (clickedView == host.v5LightLayout) {
            // The label text, not the car state, decides the direction. "Turn on" sends 1 and
            // relabels to "turn off". Anything else sends 0 and relabels to "turn on".
            if (host.v5LightText.getText().toString().equals(host.activity.getString(R.string.turn_on_light))) {
                CarConnectionActivity.sendCommand(host, AppConfig.LIGHT_SETTING, 1);
                int lightState = 0;
                // Whichever command was sent, the stored light state becomes 0 when it was 1 and 1
                // for any other value.
                if (host.car.getLightState() != 1) {
                    lightState = 1;
                }
                host.car.setLightState(lightState);
                host.v5LightImage.setImageResource(R.drawable.mycar_turnlight_btn);
                host.v5LightText.setText(R.string.turn_off_light);
                return;
            }
            CarConnectionActivity.sendCommand(host, AppConfig.LIGHT_SETTING, 0);
            int lightState = 0;
            if (host.car.getLightState() != 1) {
                lightState = 1;
            }
            host.car.setLightState(lightState);
            host.v5LightImage.setImageResource(R.drawable.mycar_turnlight_btn);
            host.v5LightText.setText(R.string.turn_on_light);
        } else if (clickedView == host.l6LockLayout) {
            if (host.carState == CarState.lock) {
                CarConnectionActivity.sendSetting(host, (byte) 4);
            } else {
                CarConnectionActivity.sendSetting(host, (byte) 3);
            }
        } else if (clickedView == host.statusLayout) {
            // Model "6" and code "30" open their own status screens, and every other model opens
            // the generic one. Each receives the car as CAR_EXTRA.
            if (AppConfig.isSeries(host.carModelCode, "6")) {
                Intent carStatusIntent = new Intent(host.activity, MyCarStatusActivityWithL6.class);
                carStatusIntent.putExtra(AppConfig.CAR_EXTRA, host.car);
                host.activity.startActivity(carStatusIntent);
            } else if ("30".equals(host.carModelCode)) {
                Intent carStatusIntent = new Intent(host.activity, MyCarStatusActivityWithR0.class);
                carStatusIntent.putExtra(AppConfig.CAR_EXTRA, host.car);
                host.activity.startActivity(carStatusIntent);
            } else {
                Intent carStatusIntent = new Intent(host.activity, MyCarStatusActivity.class);
                carStatusIntent.putExtra(AppConfig.CAR_EXTRA, host.car);
                host.activity.startActivity(carStatusIntent);
            }
        } else if (clickedView == host.featureLayout) {
        } else if (clickedView == host.connectLayout) {
            // Nothing happens while AppConfig.bluetoothSupported is false. The label text acts as
            // the state: "connected" disconnects and "connect" starts a scan. Any other text, such
            // as connecting, ignores the click.
            if (AppConfig.bluetoothSupported) {
                if (host.connectText.getText().toString().equals(host.activity.getString(R.string.mycar_main_connected))) {
                    CarConnectionActivity.clearScanning(host);
                    host.bluetoothLink.disconnect();
                    host.bluetoothLink.close();
                    host.connectText.setText(R.string.mycar_main_connect);
                    host.connectImage.setImageResource(R.drawable.mycar_connect_btn);
                } else if (host.connectText.getText().toString().equals(host.activity.getString(R.string.mycar_main_connect))) {
                    // requestPending makes ConnectionLoopTask start one ReadVersionRunnable on a
                    // polling pass after the link is up.
                    host.requestPending = true;
                    host.startBluetoothScan();
                }
            }
        } else if (clickedView == host.rankingLayout) {
            Intent rankingIntent = new Intent(host.activity, RankActivity.class);
            host.activity.startActivity(rankingIntent);
        } else if (clickedView == host.controlLayout) {
            // monitorPaused is cleared before opening the control screen, as in the firmware path,
            // which stops ConnectionLoopTask sending its poll packet. The screen receives type 1
            // in its bundle.
            AppConfig.monitorPaused = false;
            Intent controlIntent = new Intent(host.activity, MyCarControlActivity.class);
            Bundle controlBundle = new Bundle();
            controlBundle.putInt("type", 1);
            controlIntent.putExtras(controlBundle);
            host.activity.startActivity(controlIntent);
        }
    }
}
