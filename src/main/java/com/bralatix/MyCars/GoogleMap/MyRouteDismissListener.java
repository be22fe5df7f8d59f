/*
 * When the popup closes, by whatever means it was dismissed, switches arrowView back to the
 * scroll_down image.
 */
package com.bralatix.MyCars.GoogleMap;

import android.widget.PopupWindow;

import com.rocomo.R;

final class MyRouteDismissListener implements PopupWindow.OnDismissListener
{

	private MyrouteActivityWithGoogle activity = null;

	MyRouteDismissListener(MyrouteActivityWithGoogle activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onDismiss()
	{
		activity.arrowView.setImageResource(R.drawable.scroll_down);
	}
}
