/*
 * Responds to a tap by showing a themed list dialog with two entries, add from album and then add
 * from camera. The choice goes to a PicSourceDialogListener bound to the owning detail screen, and
 * the dialog closes on an outside touch.
 */
package com.bralatix.Recordroute;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.rocomo.R;

final class AddPictureClickListener implements View.OnClickListener {
	private RouteFinishDetailActivity activity;
	
	AddPictureClickListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {

		// The dialog reports a tapped entry by its index in this array, so reordering these
		// strings changes what each index means to PicSourceDialogListener.
		String[] getPictureFrom = new String[]{
				activity.getString(R.string.src_addalbum),
				activity.getString(R.string.src_addcamera)
			};
		Context mContext = new ContextThemeWrapper(activity, R.style.AlertDialogCustom);
    	Dialog return_musiclist = new AlertDialog.Builder(mContext)
    	.setItems(getPictureFrom, new PicSourceDialogListener(activity))
    	.create();
    	return_musiclist.setCanceledOnTouchOutside(true);
    	return_musiclist.show();
	}
}
