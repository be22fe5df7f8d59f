/*
 * A click listener whose onClick does nothing, used to absorb taps.
 */
package com.bralatix.activity.SCVActivity;

import android.view.View;

final class BlankClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}

}
