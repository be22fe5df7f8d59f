/*
 * Does nothing; registering it makes the progress layer clickable, so taps stop there.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;

/**
 * 进度层吃掉点击。
 */
final class PaintProgressClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View v) {
	}
}
