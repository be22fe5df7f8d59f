/*
 * Handles the choice in the picture-source dialog. Item 0 opens the gallery picker with request
 * code 1. Item 1 opens the camera to write a new JPEG in external storage, if the SD card is
 * mounted, and shows a toast if it is not. Any other index does nothing.
 */
package com.bralatix.Recordroute;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.bralatix.util.CommonUtils;
import com.rocomo.R;

import java.io.File;
import java.util.Date;

final class PicSourceDialogListener implements DialogInterface.OnClickListener {
	private RouteFinishDetailActivity activity;

	PicSourceDialogListener(RouteFinishDetailActivity routeFinishDetailActivity) {
		activity = routeFinishDetailActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent;
		switch (which) {
		case 0:
			// 点击照片图库
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request code 1 lets the activity tell this gallery result apart in onActivityResult.
			activity.startActivityForResult(intent, 1);
			break;
		case 1:
			// 启动手机相机进行拍照
			if (CommonUtils.isSdCardMounted()) {
				intent = new Intent();
				intent.setAction("android.media.action.IMAGE_CAPTURE");
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				// The name is the date and time of day, so another day gives another file name.
				activity.selectedCoverPath = Environment.getExternalStorageDirectory() + "/" + DateFormat.format("yyyyMMddkkmmss", new Date()).toString() + ".jpg";
				// selectedCoverPath, kept on the activity, is a file in external storage whose
				// name is fourteen digits of the current time down to the second (kk gives the
				// hour as 1–24). EXTRA_OUTPUT tells the camera to write there.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.selectedCoverPath)));
				// Started with startActivity rather than for result, so unlike the gallery branch
				// no result with a request code comes back.
				activity.startActivity(intent);
			} else {
				Toast.makeText(activity, R.string.src_cannotfindsdcard2, Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}
}
