/*
 * Applies the server's answer to a like or unlike request to the share object in memory, then
 * refreshes the adapter so the row updates without reloading the list. Request failures are
 * ignored, and a reply that cannot be parsed is dropped in the catch block.
 */
package com.bralatix.Share;

import com.a.a.a.g;
import com.bralatix.javaBean.Share.ShareData;
import com.bralatix.util.AppConfig;
import com.bralatix.util.LoginRedirect;

import org.json.JSONObject;

final class LikeResponseCallback extends g
{
	private ShareAdapter adapter;
	private int action;
	private ShareData share;

	LikeResponseCallback(ShareAdapter adapter, int action, ShareData share)
	{
		this.adapter = adapter;
		this.action = action;
		this.share = share;
	}

	@Override
	public final void a(Throwable error)
	{
	}

	@Override
	public final void a(JSONObject response)
	{
		try
		{
			String code = response.getString("code");
			String message = response.getString("message");

			if (code.equals(AppConfig.SUCCESS_CODE))
			{
				// action 1 is a like, anything else removes the like
				if (this.action == 1)
				{
					// A like sets the flag to 2 and adds one to the count, and any other action
					// sets it to 0 and subtracts one; for example, a count of 5 becomes 6 or 4.
					this.share.setIsLiked(2);
					this.share.setLikeCount(this.share.getLikeCount() + 1);
				}
				else
				{
					this.share.setIsLiked(0);
					this.share.setLikeCount(this.share.getLikeCount() - 1);
				}
				this.adapter.notifyDataSetChanged();
			}
			else if (code.equals(""))
			{
				LoginRedirect.redirect(this.adapter.activity);
			}
		}
		catch (Exception localException)
		{
			String localException1 = "" + localException;
		}
	}
}
