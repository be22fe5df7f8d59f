/*
 * Makes the tapped frame the only selected one. It records the index in selectedFrame, loads that
 * frame's light data into the lights view, clears the selected flag on every other frame and
 * refreshes the frame list.
 */
package com.bralatix.MyCars;

import com.bralatix.javaBean.FrameData;
import com.linearlistview.c;

/**
 * 选择任意帧的监听器，实现帧的点击选择功能
 * 
 */
final class FrameSelectListener implements c {

	private BrightLightsActivity activity;

	FrameSelectListener(BrightLightsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position) {
		activity.selectedFrame = position;
		FrameData selectedFrame = activity.frames.get(position);
		activity.brightLightsView.setColors(selectedFrame.getLightsData());
		selectedFrame.setSelected(true);
		for (int i = 0; i < activity.frames.size(); i++) {
			if (i != position) {
				activity.frames.get(i).setSelected(false);
			}
		}
		activity.frameAdapter.notifyDataSetChanged();
	}

}
