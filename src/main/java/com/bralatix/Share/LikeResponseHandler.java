/*
 * Updates one ShareData after a like or unlike request. Only a JSON object whose code equals the
 * success code changes the like state and count and refreshes the adapter; a missing key throws
 * and is ignored.
 */
package com.bralatix.Share;

import com.bralatix.javaBean.Share.ShareData;

import org.json.JSONObject;

final class LikeResponseHandler extends com.a.a.a.g
{
	private ShareListAdapter adapter = null;
	private int action = 0;
	private ShareData shareData = null;
	
	LikeResponseHandler(ShareListAdapter adapter, int action, ShareData data)
	{
		super();
		this.adapter = adapter;
		this.action = action;
		this.shareData = data;
	}
	
	@Override
	public void a(Throwable error)
	{
		// 请求失败时不做处理
	}
	
	@Override
	public void a(JSONObject obj)
	{
		try {
			String code = obj.getString("code");
			String message = obj.getString("message");

			if(code.equals(com.bralatix.util.AppConfig.SUCCESS_CODE))
			{
               // Action 1 marks the share liked (state 2) and adds one, e.g. 4 likes become 5. Any
               // other action sets state 0 and subtracts one.
               if(1 == action){
				shareData.setIsLiked(2);
				shareData.setLikeCount(shareData.getLikeCount()+1);
			} else {
				shareData.setIsLiked(0);
				shareData.setLikeCount(shareData.getLikeCount()-1);
			}
			this.adapter.notifyDataSetChanged();
		}
		} catch (Exception ex) {
			// 数据无效时忽略
		}
	}
}
