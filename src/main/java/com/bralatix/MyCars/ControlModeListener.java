/*
 * Selects state 1, pauses controlPanel and closes the settings dialog; the next opening colors the
 * control option red.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 传统控模式 */
final class ControlModeListener implements View.OnClickListener
{
	private ControlClickListener owner;
	
	ControlModeListener(ControlClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override public final void onClick(View v)
	{
		this.owner.activity.state = 1;
		this.owner.activity.controlPanel.pause();
		this.owner.activity.remoteController.dismiss();
	}
}
