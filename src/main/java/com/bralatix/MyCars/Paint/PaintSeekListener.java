/*
 * Links the paint screen's two seek bars: speed sets the playback speed and its label, and scale
 * shows the ratio 1:(speedIndex + progress + 1), which tops out at 1:50.
 */
package com.bralatix.MyCars.Paint;

import android.widget.SeekBar;

import java.math.BigDecimal;

final class PaintSeekListener implements SeekBar.OnSeekBarChangeListener {

	private PaintActivity activity;

	PaintSeekListener(PaintActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (seekBar == activity.speedSeekBar) {
			// Progress 4 shows 0.5 times metricScale, rounded half up to one decimal, and passes
			// 500 to setSpeed.
			activity.speedTextView.setText(activity.speedFormat.format(new BigDecimal(
					(progress + 1) / 10.0 * activity.metricScale).setScale(1,
							BigDecimal.ROUND_HALF_UP).doubleValue()));
			activity.paintCallback.setSpeed((int) ((progress + 1) / 10.0 * 1000.0));
			activity.speedIndex = progress;
			// scaleindex
			int index = activity.scaleSeekBar.getProgress();
			activity.scaleSeekBar.setMax(49 - activity.speedIndex);
			// Shifting the scale progress by the old minus the new speed index keeps the ratio:
			// speed 2 to 5 with progress 10 gives 7, still 1:13.
			activity.scaleSeekBar.setProgress(index + activity.scaleIndex
					- activity.speedIndex);
			activity.scaleIndex = activity.speedIndex;
		} else if (seekBar == activity.scaleSeekBar) {
			activity.scaleTextView.setText("1:"
					+ String.valueOf(activity.speedIndex + progress + 1));
			activity.paintView.setScale(activity.speedIndex + progress + 1);
		}
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}
}
