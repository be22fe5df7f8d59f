/*
 * Closes the reward dialog without sending the message that the confirm button sends to
 * RankActivity.
 */
package com.bralatix.MyInformation.useralbum;

import android.view.View;

/**
 * 取消
 */
final class RewardDismissClickListener implements View.OnClickListener {

	/** Dialog */
	private RankRewardDialog dialog;
	
	/** 
	 * @param dialog Dialog
	 */
	RewardDismissClickListener(RankRewardDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
