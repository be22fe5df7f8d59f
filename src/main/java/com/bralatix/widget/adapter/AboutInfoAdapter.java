/*
 * Builds the label and value rows once in the constructor from the car's slow data. Each row shows
 * as a two-line list item with the label above the value, in the order the rows were added.
 * Shorter data drops whole groups, so 100 bytes give the serial and the settings group but no
 * version rows.
 */
package com.bralatix.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatix.util.AppConfig;
import com.rocomo.R;

import java.util.ArrayList;

/**
 * The balance car's details decoded from its slow data (the version reply): serial number,
 * firmware version, product, speed limit, standby time, pedal sensitivity, light and remote
 * control. Without slow data the list is empty.
 */
public final class AboutInfoAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<String> labels = new ArrayList<String>();
    private final ArrayList<String> values = new ArrayList<String>();

    public AboutInfoAdapter(Context context, byte[] slowData) {
        this.context = context;
        // With fewer than 8 bytes, or null, no row is added and getCount is 0.
        if (slowData == null || slowData.length < 8) {
            return;
        }
        add(R.string.scv_about_serial, AppConfig.parseSerialNumber(slowData));
        if (slowData.length >= 124) {
            // For example, 0x01020003 gives version "1.2.3", product 1 and model 2. The model
            // keeps only the low four bits of the second byte, so 0x01120003 shows version
            // "1.18.3" but model 2.
            int version = AppConfig.bytesToInt(120, slowData);
            add(R.string.scv_about_version, String.format("%d.%d.%d", version >> 24, version >> 16 & 0xff,
                    version & 0xffff));
            add(R.string.scv_about_product, String.valueOf(version >> 24));
            add(R.string.scv_about_model, String.valueOf(version >> 16 & 0xf));
        }
        if (slowData.length >= 84) {
            // The speed limit is shown divided by 1000, so 25000 reads "25.0".
            add(R.string.scv_about_speed_limit, String.valueOf(AppConfig.bytesToInt(60, slowData) / 1000.0));
            add(R.string.scv_about_standby, String.valueOf(AppConfig.bytesToInt(52, slowData)));
            add(R.string.scv_about_pedal, String.valueOf(AppConfig.bytesToInt(72, slowData)));
            // Light and remote control read "on" only for a value of exactly 1, and any other
            // value reads "off".
            add(R.string.scv_about_light, context.getString(AppConfig.bytesToInt(80, slowData) == 1
                    ? R.string.scv_about_on : R.string.scv_about_off));
            add(R.string.scv_about_remote_control, context.getString(AppConfig.bytesToInt(56, slowData) == 1
                    ? R.string.scv_about_on : R.string.scv_about_off));
        }
    }

    private void add(int labelId, String value) {
        labels.add(context.getString(labelId));
        values.add(value);
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the value text, not the label.
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is expected to hold the two text views of simple_list_item_2.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) row.findViewById(android.R.id.text1)).setText(labels.get(position));
        ((TextView) row.findViewById(android.R.id.text2)).setText(values.get(position));
        return row;
    }
}
