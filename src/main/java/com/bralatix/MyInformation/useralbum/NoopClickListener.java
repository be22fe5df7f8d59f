package com.bralatix.MyInformation.useralbum;

import android.view.View;

/**
 * Ignores every click; attaching it still makes the view clickable.
 */
final class NoopClickListener implements View.OnClickListener {
	@Override
	public final void onClick(View view) {
	}
}
