/*
 * Finishes a request that either sets or removes the electronic fence, chosen by the enable flag
 * given at construction. Each callback dismisses the shared CommonUtils dialog. When the reply's
 * code equals AppConfig.SUCCESS_CODE, the map overlay, the current car's record in carDataMap,
 * fenceLayout visibility, fenceEnabled and the fence UI all switch to the new state. Any other
 * code changes nothing but the dialog.
 */
package com.bralatix.MyCars.GoogleMap;

import android.view.View;
import android.widget.Toast;

import com.a.a.a.g;
import com.bralatix.util.AppConfig;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

import org.json.JSONObject;

final class ElectronicfenceToggleResponseHandler extends g
{

	private ElectronicfenceActivityWithGoogle activity = null;

	/** true when the fence is being set, false when it is being removed */
	private boolean enable = false;

	ElectronicfenceToggleResponseHandler(ElectronicfenceActivityWithGoogle activity, boolean enable)
	{
		super();
		this.activity = activity;
		this.enable = enable;
	}

	@Override
	public final void a(Throwable error)
	{
		CommonUtils.dismissDialog();

		Toast.makeText(activity, activity.getString(R.string.src_setelefail), Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void a()
	{
		super.a();
		CommonUtils.dismissDialog();
		// toggleButton is made clickable again here, and not in the other two callbacks.
		activity.toggleButton.setClickable(true);
	}

	@Override
	public final void a(JSONObject response)
	{
		CommonUtils.dismissDialog();
		try
		{
			String code = response.getString("code");
			String message = response.getString("message");

			if (code.equals(AppConfig.SUCCESS_CODE))
			{
				if (enable)
				{
					activity.addFenceOverlay();
					// The car at AppConfig.currentCarIndex gets range lock "1" and fenceData as
					// its lock range, so carDataMap matches the overlay just added.
					activity.carDataMap.get(AppConfig.currentCarIndex).setIsRangeLock("1");
					activity.carDataMap.get(AppConfig.currentCarIndex).setLockRange(activity.fenceData);
					Toast.makeText(activity, activity.getString(R.string.src_setelesuccess), Toast.LENGTH_SHORT).show();
					activity.fenceLayout.setVisibility(View.GONE);
					activity.fenceEnabled = true;
					activity.refreshFenceUI();
				}
				else
				{
					if (!enable)
					{
						activity.fenceEnabled = false;
						Toast.makeText(activity, activity.getString(R.string.src_removeelesuccess), Toast.LENGTH_SHORT).show();
						activity.carDataMap.get(AppConfig.currentCarIndex).setIsRangeLock("0");
						activity.fenceLayout.setVisibility(View.VISIBLE);
						// The overlay is removed before the car marker is redrawn at carPosition.
						// refreshFenceUI runs last, so it sees fenceEnabled already false.
						activity.removeFenceOverlay();
						activity.moveCarMarker(activity.carPosition);
						activity.refreshFenceUI();
					}
				}
			}

		}
		catch (Exception e)
		{
			// A malformed reply only dismisses the dialog; no toast is shown.
			CommonUtils.dismissDialog();
		}
	}
}
