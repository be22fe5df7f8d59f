package com.bralatix.club;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * The attach menu: 0 a picture from the album and 1 from the camera (request 1), 2 a video from
 * the camera (request 2, transcoded), 3 a red packet (request 1201).
 */
final class AttachOptionListener implements DialogInterface.OnClickListener {
	private ClubDialogActivity activity;

	AttachOptionListener(ClubDialogActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case 0:
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
			break;
		case 1:
			activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
			break;
		case 2:
			activity.startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), 2);
			break;
		case 3:
			Intent intent = new Intent(activity, ClubSendLuckyMoneyActivity.class);
			intent.putExtra("clubId", activity.clubId);
			activity.startActivityForResult(intent, 1201);
			break;
		default:
			break;
		}
	}
}
