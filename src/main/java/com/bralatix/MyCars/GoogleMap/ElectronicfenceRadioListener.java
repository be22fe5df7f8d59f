/*
 * Sets the fence activity's mode to 2 or 1 from whichever of radioTwo or radioOne is checked, then
 * calls applyFenceMode.
 */
package com.bralatix.MyCars.GoogleMap;

import android.widget.RadioGroup;

final class ElectronicfenceRadioListener implements RadioGroup.OnCheckedChangeListener
{

	private ElectronicfenceActivityWithGoogle activity = null;

	ElectronicfenceRadioListener(ElectronicfenceActivityWithGoogle a)
	{
		activity = a;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		if (checkedId == activity.radioTwo.getId())
		{
			activity.mode = 2;
		}
		else if (checkedId == activity.radioOne.getId())
		{
			activity.mode = 1;
		}
		// Runs for any checked id, so an id matching neither button reapplies the current mode
		// unchanged.
		activity.applyFenceMode();
	}
}
