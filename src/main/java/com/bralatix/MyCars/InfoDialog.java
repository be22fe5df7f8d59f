/*
 * A translucent, untitled AlertDialog whose onCreate stores its title, confirm and cancel views in
 * CheckV3Activity fields. Those fields are only set after the first show(), so text and listeners
 * must be applied after showing.
 */
package com.bralatix.MyCars;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

/** 信息对话框(确认、取消) */
public final class InfoDialog extends AlertDialog
{
	private CheckV3Activity activity;
	
	public InfoDialog(CheckV3Activity activity, Context context)
	{
		super(context, R.style.Translucent_NoTitle);
		
		this.activity = activity;
	}
	
	@Override protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_dialog);
		
		// 获得组件
		this.activity.dialogTitle = (TextView)findViewById(R.id.titleTv);
		this.activity.confirmButton = (TextView)findViewById(R.id.confirmTv);
		this.activity.cancelButton = (TextView)findViewById(R.id.cancleTv);
	}
}
