/*
 * Routes taps on a light in BrightLightsActivity. The first tap only reveals the colour editor;
 * while the editor is visible, a tap paints the light at (x, y) with the selected colour.
 */
package com.bralatix.MyCars;

import android.view.View;

import com.bralatix.MyView.LightClickListener;

/**
 * 灯光控制View灯光点击监听器
 * 
 */
final class BrightLightsTouchListener implements LightClickListener {

	private BrightLightsActivity activity;

	BrightLightsTouchListener(BrightLightsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLightClick(int x, int y) {
		if (activity.editColorLayout.getVisibility() != View.VISIBLE) {
			BrightLightsActivity.showEditColorLayout(activity);
		} else {
			// A selectedColor of 0 is treated as no selection, so the tap changes nothing.
			if (activity.selectedColor != 0) {
				activity.brightLightsView.setLightColor(x, y, activity.selectedColor);
			}
		}
	}

}
