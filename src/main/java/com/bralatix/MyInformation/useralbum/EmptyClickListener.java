/*
 * Click listener whose onClick does nothing; AlbumAdapter sets it on the share button of text
 * posts.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
	EmptyClickListener() {
		super();
	}

	@Override
	public void onClick(View v) {
	}
}
