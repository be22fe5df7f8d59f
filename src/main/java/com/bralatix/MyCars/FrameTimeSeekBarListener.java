/*
 * Links the frame-time seek bar to the selected frame. While the bar moves, the label shows
 * progress times 0.02 seconds. On release, progress * 0.5 / max is stored as the selected frame's
 * time and the frame list is refreshed.
 */
package com.bralatix.MyCars;

import android.widget.SeekBar;

import java.text.DecimalFormat;

/**
 * SeekBar的监听器
 * 
 */
final class FrameTimeSeekBarListener implements
		SeekBar.OnSeekBarChangeListener {

	private BrightLightsActivity activity;
	
	private DecimalFormat format;

	FrameTimeSeekBarListener(BrightLightsActivity activity, DecimalFormat format) {
		this.activity = activity;
		this.format = format;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress 0 is pushed back to 1, so the bar does not rest at zero.
		if (progress == 0) {
			activity.frameTimeSeekBar.setProgress(1);
		}
		String s1 = format.format((double)progress * 0.02) + "s";
		activity.currentProgress.setText(s1);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// With no frame left (selectedFrame -1) there is no time to store.
		if (activity.selectedFrame < 0) {
			return;
		}
		// With a max of 25, the stored time matches the label: progress 10 gives 10 * 0.5 / 25 =
		// 0.2, shown as "0.20s".
		activity.frames.get(activity.selectedFrame).setFrameTime((float)seekBar.getProgress() * 0.5f/seekBar.getMax());
		activity.frameAdapter.notifyDataSetChanged();
	}

}
