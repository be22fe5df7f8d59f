/*
 * Applies the server's answer to a like request to the local ShareData and refreshes the adapter.
 * position 1 sets isLiked to 2 and adds one to the like count. Any other value sets isLiked to 0
 * and subtracts one.
 */
package com.bralatix.MyInformation.useralbum;

import com.bralatix.javaBean.Share.ShareData;
import com.bralatix.util.AppConfig;

import org.json.JSONObject;

final class LikeResponseCallback extends com.a.a.a.g {
	private AlbumAdapter owner;
	private int position;
	private ShareData shareData;

	LikeResponseCallback(AlbumAdapter ownerParam, int position,
			ShareData shareDataParam) {
		this.owner = ownerParam;
		this.position = position;
		this.shareData = shareDataParam;
	}

	/**
	 * Failed requests leave the local like state unchanged.
	 */
	@Override
	public final void a(Throwable error) {
	}

	@Override
	public final void a(JSONObject response) {
		try {
			String code = response.getString("code");
			String message = response.getString("message");
			// Only a code equal to AppConfig.SUCCESS_CODE changes the item; a missing "code" or
			// "message" key throws JSONException, which the empty catch swallows.
			if (code.equals(AppConfig.SUCCESS_CODE)) {
				if (this.position == 1) {
					this.shareData.setIsLiked(2);
					this.shareData
							.setLikeCount(this.shareData.getLikeCount() + 1);
					this.owner.notifyDataSetChanged();
				} else {
					this.shareData.setIsLiked(0);
					this.shareData
							.setLikeCount(this.shareData.getLikeCount() - 1);
					this.owner.notifyDataSetChanged();
				}
			}
		} catch (Exception e) {
		}
	}
}
