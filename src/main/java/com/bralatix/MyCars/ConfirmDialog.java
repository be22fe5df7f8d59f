/*
 * A translucent, untitled AlertDialog whose onCreate inflates its layout and stores the title and
 * confirm views in CheckV3Activity fields. onCreate runs on the first show(), so the activity can
 * only set text or listeners on dialogMessage and retryButton after showing the dialog.
 */
package com.bralatix.MyCars;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

/** 信息确认对话框 */
public final class ConfirmDialog extends AlertDialog
{
	private CheckV3Activity activity;
	
	public ConfirmDialog(CheckV3Activity activity, Context context)
	{
		super(context, R.style.Translucent_NoTitle);
		
		this.activity = activity;
	}
	
	@Override protected final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_dialog_confirm);
		
		this.activity.dialogMessage = (TextView)findViewById(R.id.titleTv);// 信息
		this.activity.retryButton = (TextView)findViewById(R.id.confirmTv);// 重试
	}
}
