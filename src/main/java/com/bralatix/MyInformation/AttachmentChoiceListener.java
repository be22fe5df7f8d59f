/*
 * Turns the index chosen in the attachment dialog into an intent started from the activity. Index
 * 0 picks an image and index 2 picks a video, both with a request for a result. Index 1 launches a
 * camera capture whose output path is stored on the activity. Any other index does nothing.
 */
package com.bralatix.MyInformation;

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

/**
 * 选择附件来源
 *
 */
final class AttachmentChoiceListener implements DialogInterface.OnClickListener {
	/**
	 * 父Activity
	 */
	private NoteDialogueActivity activity;

	/**
	 * C'tor
	 * 
	 * @param activity 父Activity
	 */
	AttachmentChoiceListener(final NoteDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		switch (which) {
			case 0: {
				final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// Request code 1 marks the image pick so the activity's result handling can tell
				// it apart from the video pick, which uses 2.
				activity.startActivityForResult(intent, 1);
			}
				break;
			case 1:
				// Without a mounted card no intent is started, and only a long toast is shown.
				if (CommonUtils.isSdCardMounted()) {
					final Intent mIntent = new Intent();
					mIntent.setAction(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					mIntent.addCategory(Intent.CATEGORY_DEFAULT);
					// The path is kept on the activity so the captured file can be found later.
					// The name is the date and time of day, e.g. 20240131143015.jpg at 14:30:15 on 2024-01-31.
					activity.pendingImagePath = Environment.getExternalStorageDirectory() + "/" +
							DateFormat.format("yyyyMMddkkmmss", new Date()).toString() + ".jpg";
					mIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(activity.pendingImagePath)));
					// Unlike cases 0 and 2, this uses startActivity with no request code, so the
					// captured file can only be found through activity.pendingImagePath.
					activity.startActivity(mIntent);
				} else {
					Toast.makeText(activity, R.string.src_cannotfindsdcard2, Toast.LENGTH_LONG).show();
				}
				break;
			case 2: {
				final Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
				// Request code 2 marks the video pick.
				activity.startActivityForResult(intent, 2);
			}
				break;
		}
	}
}
