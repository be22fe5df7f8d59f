package com.bralatix.MyCars;

/**
 * Background runnable that stops the Bluetooth LE device scan.
 * Called after a scan timeout period to prevent indefinite scanning
 * and notify the UI if a car was not found.
 */
final class StopScanTask implements Runnable {
    /** Reference to the parent CarConnectionActivity */
    private CarConnectionActivity host;

    /**
     * Constructs the task with a reference to the host Activity.
     *
     * @param host the CarConnectionActivity that owns this task
     */
    StopScanTask(CarConnectionActivity host) {
        this.host = host;
    }

    /**
     * Stops the LE device scan. If the scan was still in progress
     * (no device was found), resets the scan state and notifies
     * the UI handler with the NO_CAR message.
     */
    @Override
    public void run() {
        // The scan is always stopped. If scanInProgress is still set, no match was taken, so scan
        // state is reset and what 9 shows the no-car toast.
        host.bluetoothAdapter.stopLeScan(host.scanCallback);
        if (host.scanInProgress) {
            CarConnectionActivity.clearScanning(host);
            host.uiHandler.sendEmptyMessage(9);
        }
    }
}
