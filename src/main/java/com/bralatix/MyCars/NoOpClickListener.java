/*
 * Click listener whose onClick does nothing.
 */
package com.bralatix.MyCars;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
	NoOpClickListener() {
	}

	@Override
	public final void onClick(View paramView) {
	}
}
