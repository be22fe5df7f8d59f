/*
 * Handles the reply to a lock or unlock request on the find-car screen. The activity's locked flag
 * picks which action was asked for. It is flipped only after a reply with AppConfig.SUCCESS_CODE,
 * together with the current car's isLock value in carDataMap and lockButton's label. The shared
 * CommonUtils dialog is dismissed in every callback.
 */
package com.bralatix.MyCars.GoogleMap;

import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

import org.json.JSONObject;

final class FindCarLockResponseHandler extends g
{

	private FindCarActivityWithGoogle activity = null;

	FindCarLockResponseHandler(FindCarActivityWithGoogle activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void a(Throwable error)
	{
		CommonUtils.dismissDialog();

		// locked still holds the state from before the request, since it changes only on success,
		// so it names the action that failed: false means a lock attempt.
		if (!activity.locked)
		{
			Toast.makeText(activity, activity.getString(R.string.src_lockcarfail), Toast.LENGTH_SHORT).show();
		}
		else
		{
			Toast.makeText(activity, activity.getString(R.string.src_unlockcarfail), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public final void a()
	{
		CommonUtils.dismissDialog();
	}

	@Override
	public final void a(JSONObject response)
	{
		CommonUtils.dismissDialog();

		try
		{
			String code = response.getString("code");
			String message = response.getString("message");
			// The server message is shown first; only a success changes the lock state.
			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			if (!code.equals(AppConfig.SUCCESS_CODE))
			{
				// A non-success code leaves locked, the car record and the button label untouched.
				return;
			}
			if (!activity.locked)
			{
				activity.locked = true;
				// The car record gets "1" here and "0" in the unlock branch, mirroring locked.
				activity.carDataMap.get(AppConfig.currentCarIndex).setIsLock("1");
				activity.lockButton.setText(activity.getString(R.string.src_unlockcar));
				Toast.makeText(activity, activity.getString(R.string.src_lockcarsuccess), Toast.LENGTH_SHORT).show();
			}
			else
			{

				activity.locked = false;
				activity.carDataMap.get(AppConfig.currentCarIndex).setIsLock("0");
				activity.lockButton.setText(activity.getString(R.string.src_lock));
				Toast.makeText(activity, activity.getString(R.string.src_unlocksuccess), Toast.LENGTH_SHORT).show();
			}
		}
		catch (Exception e)
		{
			CommonUtils.dismissDialog();
			Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
		}
	}
}
