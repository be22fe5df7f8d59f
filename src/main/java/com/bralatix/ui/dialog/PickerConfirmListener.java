/*
 * Dismisses the picker, then hands the device at selectedIndex to the select listener. It then
 * resets the selection, the pending flag and the device list so a later scan starts fresh. Without
 * a listener, only the dismissal happens.
 */
package com.bralatix.ui.dialog;

import android.view.View;

// 确认所选scv

final class PickerConfirmListener implements View.OnClickListener {
    private DevicePickerDialog dialog;

    PickerConfirmListener(DevicePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
        if (dialog.selectListener != null) {
            dialog.selectListener.onDeviceSelected(dialog.devices.get(dialog.selectedIndex));
            dialog.selectedIndex = 0;
            dialog.adapter.setSelectedIndex(0);
            dialog.pending = false;
            dialog.devices.clear();
        }
    }
}
