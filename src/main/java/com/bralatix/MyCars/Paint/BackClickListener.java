/*
 * Finishes the owning paint list activity on any click it receives.
 */
package com.bralatix.MyCars.Paint;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	private PaintListviewActivity activity;

	BackClickListener(PaintListviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
