package com.bralatix.MyCars;

import com.bralatix.ble.Notification.NotificationService;
import com.bralatix.bluetooth.Packet;
import com.bralatix.util.AppConfig;

/**
 * Background runnable for the continuous status monitoring loop.
 * When Bluetooth is connected, periodically sends the provided
 * Bluetooth Packet to the vehicle.
 */
final class ConnectionLoopTask implements Runnable {
    /** Reference to the parent CarConnectionActivity */
    private CarConnectionActivity host;
    /** The Bluetooth packet to send in each loop iteration */
    private Packet data;

    /**
     * Constructs the task with the Bluetooth packet and host reference.
     *
     * @param host the CarConnectionActivity for sending packets and updating UI
     * @param data the Bluetooth packet to send in each polling iteration
     */
    ConnectionLoopTask(CarConnectionActivity host, Packet data) {
        this.host = host;
        this.data = data;
    }

    /**
     * Main loop: spins while monitoring is active, checking Bluetooth
     * connectivity and sending the status polling packet. Handles
     * non-connected state by stopping location updates and updating UI.
     */
    @Override
    public void run() {
        // Runs until host.monitoring is false. Every branch sleeps 1000 ms, so there is about one
        // pass per second.
        while (host.monitoring) {
            if (!host.bluetoothLink.isConnected()) {
                // Location updates stop whenever the link is down.
                if (host.locationClient.isStarted())
                    host.locationClient.stop();
                // StatusMessageHandler treats 3 as disconnected and resets the controls. It treats
                // 4 as connecting, which is shown while a scan runs.
                if (!host.scanning) {
                    host.uiHandler.sendEmptyMessage(3);
                } else {
                    host.uiHandler.sendEmptyMessage(4);
                }


                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            } else {
                // With notifications ready, the connected state (6) is posted on every pass.
                // Otherwise the car must have unlocked first, and until then the loop keeps
                // posting connecting.
                if (NotificationService.isRunning) {
                    CarConnectionActivity.markUnlockSucceeded(host);
                    host.uiHandler.sendEmptyMessage(6);
                }
                else {
                    if (!host.unlockSucceeded) {
                        host.uiHandler.sendEmptyMessage(4);
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    host.uiHandler.sendEmptyMessage(6);
                }
            }
            // The poll packet is sent only while AppConfig.monitorPaused is true. When it is
            // false, the pass just waits.
            if (!AppConfig.monitorPaused) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                continue;
            }
            // A pending request starts one ReadVersionRunnable. The flag is cleared on every
            // sending pass, so each request starts at most one thread.
            if (host.requestPending) {
                new Thread(new ReadVersionRunnable(host)).start();
            }
            host.requestPending = false;


            host.bluetoothLink.send(this.data);



            try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
        }
    }
}
