/*
 * Routes each button tap on the drawing screen by view id. Play starts or stops the view's replay
 * and keeps the activity's playing flag, button image and label matching. Save asks for a name in
 * a dialog. Setting and the dark backdrop show and hide the settings panel. The last two cases
 * close the screen or open the saved list.
 */
package com.bralatix.MyCars.Paint;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.rocomo.R;

/**
 * 绘图页按钮：播放/停止、保存（先输入名字）、设置面板、返回、绘图列表。
 */
final class PaintClickListener implements View.OnClickListener {
	private PaintActivity activity;

	PaintClickListener(PaintActivity activity, byte unused) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.playLinearLayout:
		case R.id.playButton:
			if (!activity.playing) {
				activity.playing = true;
				// firstRun is cleared on the first start and is never set back in this listener.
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
		case R.id.saveLinearLayout:
		case R.id.saveButton:
			// getDrawCommand returns the point array, so a drawing with fewer than two points,
			// which cannot form a segment, is refused before the dialog opens.
			if (activity.paintView.getDrawCommand().length() < 2) {
				Toast.makeText(activity, activity.getString(R.string.mycar_paint_empty), Toast.LENGTH_SHORT).show();
				return;
			}
			activity.loader.show();
			activity.loader.getWindow().setLayout(activity.screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
			activity.loader.titleView.setText(R.string.mycar_paint_name);
			// Confirm closes the dialog before saving, and each opening replaces both button
			// listeners on the dialog.
			activity.loader.confirmView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					activity.loader.dismiss();
					PaintActivity.savePaint(activity);
				}
			});
			activity.loader.cancelView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					activity.loader.dismiss();
				}
			});
			break;
		case R.id.settingLinearLayout:
		case R.id.settingButton:
			activity.darkLayout.setVisibility(View.VISIBLE);
			activity.settingShowLayout.setVisibility(View.VISIBLE);
			break;
		// A tap on the dark backdrop closes the settings panel.
		case R.id.darkLayout:
			activity.darkLayout.setVisibility(View.GONE);
			activity.settingShowLayout.setVisibility(View.GONE);
			break;
		case R.id.backBtn:
			activity.finish();
			break;
		case R.id.paintListBtn:
			activity.startActivity(new Intent(activity, PaintListviewActivity.class));
			break;
		}
	}
}
