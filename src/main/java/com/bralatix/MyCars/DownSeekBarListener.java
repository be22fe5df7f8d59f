/*
 * Stores the down seek bar's progress as the activity's step, shows it scaled by distanceScale,
 * and sets symmetric turn limits on controlHelper.
 */
package com.bralatix.MyCars;

import java.math.BigDecimal;

/**  模拟摇杆角度监听器 */
final class DownSeekBarListener implements CircularSeekBarDownListener
{
	private ControlClickListener owner;
	
	DownSeekBarListener(ControlClickListener owner)
	{
		this.owner = owner;
	}
	
	@Override public final void onDownProgress(CircularSeekBarDown seekBar)
	{
		this.owner.activity.step = seekBar.getProgress();
		this.owner.activity.rangeTextView.setText(String.valueOf(new BigDecimal(this.owner.activity.step * this.owner.activity.distanceScale).setScale(0, BigDecimal.ROUND_HALF_UP).intValue()));
		
		// Limits are ±step times timeout; for example, step 10 with timeout 100 gives -1000 to
		// 1000.
		this.owner.activity.controlHelper.setTurnMin(-this.owner.activity.step * this.owner.activity.timeout);// 修改传统控转向速度
		this.owner.activity.controlHelper.setTurnMax(this.owner.activity.step * this.owner.activity.timeout);
	}
}
