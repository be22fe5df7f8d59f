/*
 * Click listener that calls GuideActivity.enterMain only while currentPage is 2; on other pages
 * clicks do nothing.
 */
package com.bralatix.login;

import android.view.View;

final class GuideButtonListener implements View.OnClickListener {
	private GuideActivity activity;
		
	GuideButtonListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.currentPage == 2) {
			this.activity.enterMain();
		}
	}

}
