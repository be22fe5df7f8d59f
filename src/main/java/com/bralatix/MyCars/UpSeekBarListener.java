/*
 * Stores the up seek bar's position as the activity's count, shows it scaled by distanceScale, and
 * sets symmetric speed limits on controlHelper.
 */
package com.bralatix.MyCars;

import java.math.BigDecimal;

/** 模拟摇杆监听器  */
final class UpSeekBarListener implements CircularSeekBarUpListener
{
	private ControlClickListener owner;
	
	UpSeekBarListener(ControlClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override public final void onUpProgress(CircularSeekBarUp seekBar)
	{
		this.owner.activity.count = seekBar.getPosition();
		this.owner.activity.batteryTextView.setText(String.valueOf(new BigDecimal(this.owner.activity.count * this.owner.activity.distanceScale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue()));
		
		// Limits are ±count times timeout; for example, count 20 with timeout 250 gives -5000 to
		// 5000.
		this.owner.activity.controlHelper.setSpeedMax(this.owner.activity.count * this.owner.activity.timeout);// 修改传统控行走速度
		this.owner.activity.controlHelper.setSpeedMin(-this.owner.activity.count * this.owner.activity.timeout);
	}
}
