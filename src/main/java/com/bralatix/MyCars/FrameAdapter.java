/*
 * List adapter over BrightLightsActivity's frames list, which is read live on every call, so edits
 * appear after notifyDataSetChanged. Each row shows a 1-based frame label and the frame time. The
 * selected frame gets a red dashed border and a visible delete icon that removes it through
 * FrameDeleteListener.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rocomo.R;

import java.text.DecimalFormat;

/**
 * 帧适配器
 * 
 */
final class FrameAdapter extends BaseAdapter {

	private Context context;

    /**
     * Package-visible so FrameDeleteListener can reach frames and selectedFrame through the
     * adapter.
     */
    final BrightLightsActivity activity;

	private LayoutInflater inflater;

	public FrameAdapter(BrightLightsActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return activity.frames.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.frames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Times show two decimals, so a frame time of 0.2 reads as "0.20s".
		DecimalFormat format = new DecimalFormat("0.00");
		// Rows are recycled, so every piece of view state below is set again for each position, in
		// both branches.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.frame_item, parent, false);
		}
		// 帧描述
		TextView mainContent = (TextView) convertView
				.findViewById(R.id.main_content);

		// 时间描述
		TextView timeDescription = (TextView) convertView
				.findViewById(R.id.time_descripe);

		// 背景框
		ImageView dashBackground = (ImageView) convertView
				.findViewById(R.id.dash_background);

		// 删除按钮
		ImageView deleteIcon = (ImageView) convertView
				.findViewById(R.id.delete_frame_icon);
		// A new listener per bind ties the delete icon to the current position; a recycled row
		// would otherwise keep a stale one.
		deleteIcon.setOnClickListener(new FrameDeleteListener(this, position));
		mainContent.setText("第" + (position + 1) + "帧");
		timeDescription.setText(
				format.format(activity.frames.get(position).getFrameTime()) + "s");
		if (activity.frames.get(position).isSelected()) {
			dashBackground.setBackgroundResource(R.drawable.red_dash_stroke);
			deleteIcon.setVisibility(View.VISIBLE);
		} else {
			dashBackground.setBackgroundResource(R.drawable.white_dash_stroke);
			deleteIcon.setVisibility(View.GONE);
		}

		return convertView;
	}
}
