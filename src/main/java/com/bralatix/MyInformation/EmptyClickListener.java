/*
 * Click listener whose onClick ignores the view and does nothing.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	EmptyClickListener() {
	}
	
	@Override
	public final void onClick(View v) {
	}
}
