/*
 * Starts the picture source chosen in AddClubActivity's dialog; the request code 0 or 1 returned
 * with the result identifies which source answered.
 */
package com.bralatix.club;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * The logo's source: 0 the album (request 0), 1 the camera into /sdcard/clubIcon.jpg (request 1);
 * both go on to the crop.
 */
final class PhotoSourceListener implements DialogInterface.OnClickListener {
	private AddClubActivity activity;

	PhotoSourceListener(AddClubActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Any choice other than 0 takes the camera branch.
		if (which == 0) {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0);
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera writes the full-size photo to this file instead of
			// returning a thumbnail, so the result is read from the file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "clubIcon.jpg")));
			activity.startActivityForResult(intent, 1);
		}
	}
}
