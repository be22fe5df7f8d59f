/*
 * Runs once after the picker's delay. If exactly one device was collected and a select listener
 * exists, it reports that device without showing the dialog. If more than one device was
 * collected, it shows the picker so the user can choose.
 */
package com.bralatix.ui.dialog;

import java.lang.ref.WeakReference;

// 当只找寻到一台设备时,捕获弱引用DevicePickerDialog

final class DelayedPickRunnable implements Runnable {
    private DevicePickerDialog               dialog;
    private WeakReference<DevicePickerDialog> dialogRef;

    DelayedPickRunnable(DevicePickerDialog dialog, WeakReference<DevicePickerDialog> dialogRef) {
        this.dialog = dialog;
        this.dialogRef = dialogRef;
    }

    @Override
    public final void run() {
        if (dialogRef.get().devices.size() == 1) {
            if (dialogRef.get().selectListener != null) {
                dialogRef.get().selectListener.onDeviceSelected(dialog.devices.get(dialog.selectedIndex));
                dialogRef.get().selectedIndex = 0;
                dialogRef.get().adapter.setSelectedIndex(0);
                // Clearing pending and the list lets the next scan start over, because addDevice
                // only posts a new check while pending is false.
                dialogRef.get().pending = false;
                dialogRef.get().devices.clear();
            }
        } else {
            dialogRef.get().show();

        }
    }
}
