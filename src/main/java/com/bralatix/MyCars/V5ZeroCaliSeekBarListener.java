/*
 * Maps the angle seek bar to a signed offset by subtracting 5 from the progress. The offset is
 * shown while the bar moves and sent as a calibration command on release.
 */
package com.bralatix.MyCars;

import android.widget.SeekBar;

/**
 * 转向零点标定调节SeekBar监听器
 *
 */
final class V5ZeroCaliSeekBarListener implements SeekBar.OnSeekBarChangeListener{

		private V5TurnZeroCaliActivity activity;

		V5ZeroCaliSeekBarListener(V5TurnZeroCaliActivity activity){
			this.activity = activity;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
			if (seekBar == activity.angleSeekBar) {
				activity.angleText.setText(String.valueOf(progress - 5));
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			if (seekBar == activity.angleSeekBar) {
				// The offset is shifted into the upper 16 bits: progress 7 gives 2 << 16 = 131072,
				// and progress 3 gives -2 << 16 = -131072.
				activity.sendCalibrationCommand((activity.angleSeekBar.getProgress() - 5) << 16);
			}
		}

}
