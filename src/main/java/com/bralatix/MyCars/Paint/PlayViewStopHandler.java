/*
 * Any message ends playback on the paint play screen: it clears the playing flag, restores the
 * play button's image and label, and stops the paint view.
 */
package com.bralatix.MyCars.Paint;

import android.os.Handler;
import android.os.Message;

import com.rocomo.R;

final class PlayViewStopHandler extends Handler {

	private PaintPlayActivity activity;

	PlayViewStopHandler(PaintPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.playing = false;
		activity.playButton.setImageResource(R.drawable.mycar_paint_play_btn);
		activity.playTextView.setText(R.string.mycar_paint_play);
		activity.paintView.stop();
	}
}
