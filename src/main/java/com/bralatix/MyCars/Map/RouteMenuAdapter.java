/*
 * Feeds a list of range labels to a list view, one text row per string, using the platform's
 * single-line item layout inflated from the activity.
 */
package com.bralatix.MyCars.Map;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 轨迹时间范围菜单的列表项（文字一行）。
 */
final class RouteMenuAdapter extends BaseAdapter {
    private MyrouteActivity activity;
    private ArrayList<String> items;

    RouteMenuAdapter(MyrouteActivity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Count, item and id all follow the list as given, and the id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is and only its text is replaced, so a row is inflated
        // once for each visible slot.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(items.get(position));
        return convertView;
    }
}
