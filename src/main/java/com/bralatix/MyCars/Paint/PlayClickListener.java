/*
 * Handles taps on the replay screen. Play starts or stops the view's replay and keeps the
 * activity's playing flag, button image and label matching. Setting and the dark backdrop open and
 * close the settings panel, and back finishes the screen.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;

import com.rocomo.R;

/**
 * 绘图回放页按钮：播放/停止、设置面板、返回（保存和列表已隐藏）。
 */
final class PlayClickListener implements View.OnClickListener {
	private PaintPlayActivity activity;

	PlayClickListener(PaintPlayActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.playLinearLayout:
		case R.id.playButton:
			// The activity's playing flag only tracks the button. The view keeps its own flag,
			// which play() and stop() change.
			if (!activity.playing) {
				activity.playing = true;
				activity.firstRun = false;
				activity.playButton.setImageResource(R.drawable.mycar_paint_stop_btn);
				activity.playTextView.setText(R.string.mycar_paint_stop);
				activity.paintView.play();
			} else {
				activity.playing = false;
				activity.playButton.setImageResource(R.drawable.mycar_paint_play_btn);
				activity.playTextView.setText(R.string.mycar_paint_play);
				activity.paintView.stop();
			}
			break;
		case R.id.settingLinearLayout:
		case R.id.settingButton:
			activity.darkLayout.setVisibility(View.VISIBLE);
			activity.settingShowLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.darkLayout:
			activity.darkLayout.setVisibility(View.GONE);
			activity.settingShowLayout.setVisibility(View.GONE);
			break;
		case R.id.backBtn:
			activity.finish();
			break;
		}
	}
}
