/*
 * Closes the ControlConfigDialog it was built with; it is attached to that dialog's background
 * layout.
 */
package com.bralatix.MyCars;

import android.view.View;

/** 遥控配置(设置按钮)对话框释放事件 */
final class ConfigDialogDismissListener implements View.OnClickListener
{
	private ControlConfigDialog owner;
	
	ConfigDialogDismissListener(ControlConfigDialog owner)
	{
		this.owner=owner;
	}
	
	@Override public final void onClick(View view)
	{
		this.owner.dismiss();
	}
}
