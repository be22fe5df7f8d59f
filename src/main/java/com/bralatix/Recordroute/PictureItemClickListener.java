/*
 * When a picture in the finish detail grid is tapped, captures that picture's id and shows a
 * themed two-item dialog offering add picture or delete picture. The choice goes to a
 * PictureOptionClickListener.
 */
package com.bralatix.Recordroute;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;

import com.rocomo.R;

final class PictureItemClickListener implements AdapterView.OnItemClickListener {
	private RouteFinishDetailActivity activity;
	
	PictureItemClickListener(RouteFinishDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

		// The id is read at tap time, so the delete option targets the tapped picture even though
		// the dialog is answered later.
		final String pictureId = activity.picList.get(pos).getRoutePictureId();
		// The entry order must match PictureOptionClickListener, where index 0 opens the album and
		// index 1 deletes.
		String[] getOperation = new String[]{
				activity.getString(R.string.record_detail_add_pic),
				activity.getString(R.string.record_detail_delete_pic)
			};
		Context mContext = new ContextThemeWrapper(activity, R.style.AlertDialogCustom);
    	Dialog return_musiclist = new AlertDialog.Builder(mContext)
    	.setItems(getOperation, new PictureOptionClickListener(activity, pictureId))
    	.create();
    	return_musiclist.setCanceledOnTouchOutside(true);
    	return_musiclist.show();
	}
}
