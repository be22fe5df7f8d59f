/*
 * Handles the server's reply to a comment sent from CommentActivity, and every path first closes
 * the shared progress dialog. A success code shows a success toast, puts "add" = "1" into the
 * activity's own intent, sets result code 1 and finishes the screen. Any other code shows a
 * failure toast, and a network error also ends in a toast.
 */
package com.bralatix.Share;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

import org.json.JSONObject;

final class CommentResultCallback extends g
{
	private CommentActivity activity;

	CommentResultCallback(CommentActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void a(Throwable error)
	{
		CommonUtils.dismissDialog();
		Toast.makeText(this.activity, "", Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a(JSONObject response)
	{
		String responseString = response.toString();
		try
		{
			String code = response.getString("code");
			String message = response.getString("message");

			if (code.equals(AppConfig.SUCCESS_CODE))
			{
				CommonUtils.dismissDialog();
				Toast.makeText(this.activity, this.activity.getString(R.string.src_commentsuccess), Toast.LENGTH_SHORT).show();

				Intent intent = this.activity.getIntent();
				Bundle bundle = new Bundle();
				bundle.putString("add", "1");
				intent.putExtras(bundle);
				// The activity's own intent is returned with result code 1, so the screen that
				// started CommentActivity for a result gets the "add" flag.
				this.activity.setResult(1, intent);
				this.activity.finish();
			}
			else
			{
				CommonUtils.dismissDialog();
				Toast.makeText(this.activity, this.activity.getString(R.string.src_commentfail), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception ex)
		{
			// A reply missing "code" or "message" lands here and only closes the dialog, leaving
			// the screen open.
			CommonUtils.dismissDialog();
		}
	}
}
