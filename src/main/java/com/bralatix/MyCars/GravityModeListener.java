/*
 * Selects state 2, resumes controlPanel and closes the settings dialog; the next opening colors
 * the gravity option red.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 体感控模式 */
final class GravityModeListener implements View.OnClickListener
{
	private ControlClickListener owner;
	
	GravityModeListener(ControlClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override public final void onClick(View v)
	{
		this.owner.activity.state = 2;
		this.owner.activity.controlPanel.resume();
		this.owner.activity.remoteController.dismiss();
	}
}
