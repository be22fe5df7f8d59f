/*
 * Handles the reply to a reward claim from RankFragment.receiveReward. After the base handling it
 * returns if the fragment is destroyed or finished is set; on the success code it shows a toast
 * and adds the coin amount given at construction to the money in AppConfig.userData, e.g. 120 + 30
 * = 150.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.Context;
import android.widget.Toast;

import com.bralatix.util.AppConfig;
import com.bralatix.util.BaseJsonResponseHandler;
import com.rocomo.R;

import org.json.JSONException;
import org.json.JSONObject;

final class ReceiveRewardResponseHandler extends BaseJsonResponseHandler {

	private RankFragment fragment;
	private int coinReward;

	ReceiveRewardResponseHandler(RankFragment act, Context context, int coin) {
		super(context);
		this.fragment = act;
		this.coinReward = coin;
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
			// Any other code changes nothing and shows nothing.
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				Toast.makeText(fragment.getActivity(), fragment.getActivity().getString(R.string.src_receivesuccess), Toast.LENGTH_SHORT).show();
				int coin = AppConfig.userData.getMoney();
				coin += coinReward;
				AppConfig.userData.setMoney(coin);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
