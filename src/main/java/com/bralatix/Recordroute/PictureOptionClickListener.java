/*
 * Acts on the choice from the picture options dialog. Index 0 opens the album, index 1 deletes the
 * picture whose id was captured at construction, and any other index does nothing.
 */
package com.bralatix.Recordroute;

import android.content.DialogInterface;

final class PictureOptionClickListener implements DialogInterface.OnClickListener {
	private RouteFinishDetailActivity activity;
	private String pictureId;
	
	PictureOptionClickListener(RouteFinishDetailActivity activity, String pictureId) {
		this.activity = activity;
		this.pictureId = pictureId;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {

		switch (which) {
		case 0:
			activity.openAlbum();
			break;
		case 1:
			RouteFinishDetailActivity.deletePicture(activity, pictureId);
			break; 
		default:
			break;
		}
	}
}
