/*
 * On a long press, shows a themed dialog with one entry for copying the share text, and leaves the
 * copy itself to CopyDialogClickListener2.
 */
package com.bralatix.Share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.javaBean.Share.ShareData;
import com.rocomo.R;

final class CopyLongClickListener2 implements View.OnLongClickListener
{
	/**
	 * Package-visible so CopyDialogClickListener2 can reach the activity and the share data
	 * through this listener.
	 */
	final ShareListAdapter adapter;
	final ShareData shareData;
	
	CopyLongClickListener2(ShareListAdapter adapter, ShareData data)
	{
		this.adapter = adapter;
		this.shareData = data;
	}
	
	@Override
	public boolean onLongClick(View v)
	{
		String strItems[] = new String[] {adapter.activity.getString(R.string.copytobroad)};
		
		Dialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(adapter.activity, R.style.AlertDialogCustom))
			.setItems(strItems, new CopyDialogClickListener2(this))
			.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		
		// Returning false reports the long press as not consumed.
		return false;
	}
}
