/*
 * Starts the source chosen in the add-slot dialog. The indexes follow the list order in
 * GridItemClickListener: 0 opens AlbumPicActivity, 1 the camera, and 2 the system video picker.
 */
package com.bralatix.Share;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.widget.Toast;

import com.bralatix.Share.pictureSelect.AlbumPicActivity;
import com.bralatix.util.CommonUtils;
import com.rocomo.R;

import java.io.File;
import java.util.Date;

final class PickSourceClickListener implements DialogInterface.OnClickListener {
	private GridItemClickListener clickListener;
	PickSourceClickListener(GridItemClickListener clickListener) {
		this.clickListener = clickListener;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			// 从相册选择时需要先显示相册
			Intent intent = new Intent(clickListener.activity,
					AlbumPicActivity.class);
			clickListener.activity.startActivity(intent);
			break;
		case 1:
			// The camera path needs mounted external storage because its output file goes there;
			// without it only a toast is shown.
			if (CommonUtils.isSdCardMounted()) {
				Intent intent2 = new Intent();
				intent2.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
				intent2.addCategory(Intent.CATEGORY_DEFAULT);
				// The output path is kept in the activity's cameraPath, which ShareHandler later
				// resets to null.
				clickListener.activity.cameraPath = Environment.getExternalStorageDirectory()
						+ "/"
						+ DateFormat.format("",
								new Date()).toString()
						+ ".jpg";
				intent2.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(
								clickListener.activity.cameraPath)));
				clickListener.activity.startActivity(intent2);
			} else {
				Toast.makeText(clickListener.activity,
						R.string.src_cannotfindsdcard2,
						Toast.LENGTH_LONG).show();
			}
			break;
		case 2:
			Intent intent3 = new Intent(Intent.ACTION_PICK,
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
			// Only the video picker is started for a result, with request code 2.
			clickListener.activity.startActivityForResult(intent3, 2);
			break;
		default:
			break;
		}

	}

}
