/*
 * Click listener whose onClick does nothing when its view is tapped.
 */
package com.bralatix.Find;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener{

	@Override
	public final void onClick(View v) {
		
	}

}
