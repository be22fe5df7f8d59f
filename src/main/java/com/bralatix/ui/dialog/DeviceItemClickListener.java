/*
 * Records a tapped row as the picker's choice by updating both the adapter's highlight and
 * selectedIndex, which PickerConfirmListener reads later. This listener does not confirm or
 * dismiss the dialog.
 */
package com.bralatix.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

// 选择scv

final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    private DevicePickerDialog dialog;

    DeviceItemClickListener(DevicePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.adapter.setSelectedIndex(position);
        dialog.selectedIndex = position;
    }
}
