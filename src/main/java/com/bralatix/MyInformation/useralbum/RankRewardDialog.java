/*
 * Dialog that announces a ranking reward. RankRewardResponseHandler builds it with -1 standing for
 * a missing vitality or coin amount; onCreate fills in the reward text, icon and rank line and
 * wires the two buttons. Confirm passes the coin amount, rewardId and rewardType on through
 * RewardConfirmClickListener, while cancel only dismisses.
 */
package com.bralatix.MyInformation.useralbum;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rocomo.R;

public final class RankRewardDialog extends AlertDialog
{
	final RankActivity activity;
	private int vitality;
	private int coin;
	private int rank;
	/**
	 * rewardId and rewardType are package-visible because RewardConfirmClickListener puts them
	 * into its message.
	 */
	String rewardId;
	int rewardType;
	private TextView rankTv;
	private TextView rewardTv;
	private ImageView rewardImage;
	private TextView confirmTv;
	private TextView cancelTv;

	/** 
	 * 构造函数 
	 */
	public RankRewardDialog(RankActivity act, Context context,int vitality, int coin, int rank, String rewardId,int rewardType)
	{

		super(context, R.style.Translucent_NoTitle);
		this.activity = act;
		this.vitality = vitality;
		this.coin = coin;
		this.rank = rank;
		this.rewardId = rewardId;
		this.rewardType = rewardType;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		/**
		 * 设置内容区域
		 */
		setContentView(R.layout.dialog_rank_reward);
		View view = getWindow().getDecorView();
		rankTv = (TextView)view.findViewById(R.id.rankTx);
		rewardTv = (TextView)view.findViewById(R.id.rewardTx); 
		rewardImage = (ImageView)view.findViewById(R.id.image);
		confirmTv = (TextView)view.findViewById(R.id.confirmTv);
		cancelTv = (TextView)view.findViewById(R.id.cancleTv);
		// When both amounts are -1 nothing is filled in and neither button gets a listener. E.g.
		// vitality 5 with coin -1 gives the active label plus "+5" and the vitality icon; coin 30
		// with vitality 8 gives both amounts and the coin icon.
		if(vitality != -1 || coin != -1){
			if(-1 != vitality && -1 != coin){
				rewardTv.setText(activity.getString(R.string.layout_lecoin)+"+"+coin+" "+activity.getString(R.string.layout_active)+"+"+vitality);
				rewardImage.setImageResource(R.drawable.coin_up);
			}else if(-1 != vitality && -1==coin){
				rewardTv.setText(activity.getString(R.string.layout_active)+"+"+vitality);
				rewardImage.setImageResource(R.drawable.vitality);
			}else if(-1 == vitality && -1!=coin){
				rewardTv.setText(activity.getString(R.string.layout_lecoin)+"+"+coin);
				rewardImage.setImageResource(R.drawable.coin_up);
			}
			
			// rewardType comes from the fragment's rankType, so type 1 puts the reward1/reward2
			// strings around the rank and every other type, including 2, uses reward3/reward4.
			if(rewardType==1){
				rankTv.setText(activity.getString(R.string.src_reward1)+rank+activity.getString(R.string.src_reward2));
			}
			else{
				rankTv.setText(activity.getString(R.string.src_reward3)+rank+activity.getString(R.string.src_reward4));
			}
			
			// The coin amount, still -1 when absent, goes to the confirm listener, which turns -1
			// into 0.
			int temp=coin;
			confirmTv.setOnClickListener(new RewardConfirmClickListener(
					this, temp));
			cancelTv.setOnClickListener(new RewardDismissClickListener(this));
		}
		
		
	}
}
