/*
 * Click listener that calls GuideActivity.enterMain on every click, whatever page is showing.
 */
package com.bralatix.login;

import android.view.View;

final class GuideEnterListener implements View.OnClickListener {
	private GuideActivity activity;
		
	GuideEnterListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.enterMain();
	}

}
