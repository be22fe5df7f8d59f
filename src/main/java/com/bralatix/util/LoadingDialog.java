package com.bralatix.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rocomo.R;

/**
 * Menu dialog for a share that failed to upload: a title and delete / upload again / cancel buttons.
 * The caller sets the title and the buttons' listeners.
 */
public final class LoadingDialog extends Dialog
{
	public TextView titleView;
	public View deleteButton;
	public View reportButton;
	public View cancelButton;

	public LoadingDialog(Activity activity)
	{
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_share_menu);
		getWindow().setGravity(Gravity.BOTTOM);
		titleView = (TextView) findViewById(R.id.share_menu_title);
		deleteButton = findViewById(R.id.share_menu_delete);
		reportButton = findViewById(R.id.share_menu_retry);
		cancelButton = findViewById(R.id.share_menu_cancel);
	}
}
