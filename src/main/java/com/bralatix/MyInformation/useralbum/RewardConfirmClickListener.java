/*
 * Hands a confirmed reward to RankActivity: it sends message what 1 to the activity's handler with
 * the coin amount in arg1, the rewardId in obj and the reward type in arg2, then closes the
 * dialog.
 */
package com.bralatix.MyInformation.useralbum;

import android.os.Message;
import android.view.View;

/**
 * 确定
 */
final class RewardConfirmClickListener implements
		View.OnClickListener {

	/** Dialog */
	private RankRewardDialog dialog;
	private int coinValue;
	
	/** 
	 * @param coinValue 金币奖励数值
	 * @param dialog Dialog 
	 */
	RewardConfirmClickListener(RankRewardDialog dialog, int coinValue) {
		super();
		this.dialog = dialog;
		this.coinValue = coinValue;
	}

	@Override
	public final void onClick(View view) {
		
		// A coin value of -1 means no coin reward and is sent as 0, e.g. -1 gives arg1 0 and 30
		// gives 30.
		if(coinValue != -1){
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = coinValue;
			msg.obj=dialog.rewardId;
			msg.arg2=dialog.rewardType;
			dialog.activity.handler.sendMessage(msg);
		}else{
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = 0;
			msg.obj=dialog.rewardId;
			msg.arg2=dialog.rewardType;
			dialog.activity.handler.sendMessage(msg);
		}
		dialog.dismiss();
	}
}
