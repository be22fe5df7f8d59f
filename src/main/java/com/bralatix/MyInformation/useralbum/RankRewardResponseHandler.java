/*
 * Turns the reward-info reply for a RankFragment into dialogs. After the base handling it stops
 * when the fragment is destroyed or the inherited finished flag is set. On the success code it
 * walks the data array and opens a full-width RankRewardDialog for each entry whose score or money
 * is 0 or more.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Context;

import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseJsonResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取排名奖励Handler
 * 
 */
final class RankRewardResponseHandler extends BaseJsonResponseHandler {

	private RankFragment fragment;

	RankRewardResponseHandler(RankFragment act, Context context) {
		super(context);
		this.fragment = act;
	}

	@Override
	public final void a(Throwable throwable) {
	}

	@Override
	public final void a(JSONObject response) {
		super.a(response);
		if (fragment.destroyed || finished) {
			return;
		}
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				JSONArray jsonarray = response.getJSONArray("data");
				// -1 marks an amount as absent, matching the dialog's test; ranking starts at 0
				// and rewardId at null.
				int money = -1;
				int score = -1;
				int ranking = 0;
				String rewardId = null;
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonObject = (JSONObject) jsonarray.get(i);
					if (jsonObject.has("score")) {
						score = jsonObject.getInt("score");
					}
					if (jsonObject.has("")) {
						rewardId = jsonObject.getString("");
					}
					if (jsonObject.has("money")) {
						money = jsonObject.getInt("money");
					}

					if (fragment.rankType == 2) {
						if (jsonObject.has("totalMileageRanking")) {
							ranking = jsonObject.getInt("totalMileageRanking");
						}
					} else {
						if (jsonObject.has("weekMileageRanking")) {
							ranking = jsonObject.getInt("weekMileageRanking");
						}
					}
					// E.g. an entry with money 10 and no score gives score -1, money 10 and a
					// coin-only dialog. Both amounts go back to -1 after a dialog, but ranking and
					// rewardId keep the last value read, so a later entry lacking them reuses it.
					if(score >= 0 || money >= 0){
						RankRewardDialog customDialog = new RankRewardDialog(fragment.activity,fragment.activity, score, money, ranking,rewardId,fragment.rankType);
						customDialog.setCanceledOnTouchOutside(true);
						customDialog.show();
						// 设置宽度
						int width = fragment.activity
								.getWindowManager().getDefaultDisplay().getWidth();
						customDialog.getWindow().setLayout(width,
								android.view.WindowManager.LayoutParams.WRAP_CONTENT);
						score = -1;
						money = -1;
					}
				}
			}
		} catch (JSONException e) {
			// A JSON error stops the walk; dialogs already shown stay open.
			e.printStackTrace();
		}
	}
}
