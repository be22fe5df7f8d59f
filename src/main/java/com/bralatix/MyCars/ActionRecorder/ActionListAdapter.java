/*
 * Adapter over the list activity's actions, read on every call rather than copied, so callers
 * change actions and then notify. Rows reuse convertView and look up their child views each time.
 */
package com.bralatix.MyCars.ActionRecorder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rocomo.R;

/**
 * 动作列表：缩略图、名称、创建时间、用时（秒）和距离。
 */
final class ActionListAdapter extends BaseAdapter {
    private ActionRecorderListviewActivity activity;

    ActionListAdapter(ActionRecorderListviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.actions.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.actions.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.inflater.inflate(R.layout.item_action_record, parent, false);
        }
        ActionRecord action = activity.actions.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.image);
        // The existing layout params are changed in place on each bind to set the thumbnail width
        // from imageWidth.
        image.getLayoutParams().width = activity.imageWidth;
        activity.imageLoader.a(action.getImage(), image, activity.displayOptions);
        ((TextView) convertView.findViewById(R.id.name)).setText(action.getActionName());
        ((TextView) convertView.findViewById(R.id.time)).setText(action.getFormattedCreateTime());
        ((TextView) convertView.findViewById(R.id.runTime)).setText(activity.integerFormat.format(Float.valueOf(action.getRunTime())));
        ((TextView) convertView.findViewById(R.id.distance)).setText(activity.distanceFormat.format(Float.valueOf(action.getDistance()) * activity.unitScale));
        return convertView;
    }
}
