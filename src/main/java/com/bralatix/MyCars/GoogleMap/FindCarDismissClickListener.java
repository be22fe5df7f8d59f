/*
 * Closes the activity's dialog on click and then requests the car position again through
 * getCarPosition.
 */
package com.bralatix.MyCars.GoogleMap;

import android.view.View;

final class FindCarDismissClickListener implements View.OnClickListener
{

	private FindCarActivityWithGoogle activity = null;

	FindCarDismissClickListener(FindCarActivityWithGoogle a)
	{
		activity = a;
	}

	@Override
	public final void onClick(View v)
	{
		activity.dialog.dismiss();
		activity.getCarPosition();
	}
}
