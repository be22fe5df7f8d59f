/*
 * Selects the fixed tab index it was built with when its tab label is tapped.
 */
package com.bralatix.Share;

import android.view.View;

final class ShareTabClickListener implements View.OnClickListener {
	private ShareTabFragment tabFragment;
	private int index;

	ShareTabClickListener(ShareTabFragment tabFragment, int index) {
		super();
		this.tabFragment = tabFragment;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		this.tabFragment.selectTab(this.index);
	}
}
