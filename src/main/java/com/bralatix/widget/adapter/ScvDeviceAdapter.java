/*
 * Lists Bluetooth devices as single-choice rows showing each device's name, and checks the row
 * whose position equals the selected index. The caller must call notifyDataSetChanged after
 * setDevices or setSelectedIndex for the rows to refresh.
 */
package com.bralatix.widget.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;

/**
 * The vehicles found in a scan, by name, with the selected one checked.
 */
public final class ScvDeviceAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();
    /**
     * Starts at 0, so the first device shows as checked until an index is set, and an index
     * outside the list checks no row.
     */
    private int selectedIndex;

    public ScvDeviceAdapter(Context context) {
        this.context = context;
    }

    public final void setDevices(ArrayList<BluetoothDevice> devices) {
        // Keeps the caller's own list, so later changes to it show at the next refresh. The list
        // must not be null, because getCount reads its size.
        this.devices = devices;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        row.setText(devices.get(position).getName());
        row.setChecked(position == selectedIndex);
        return row;
    }
}
