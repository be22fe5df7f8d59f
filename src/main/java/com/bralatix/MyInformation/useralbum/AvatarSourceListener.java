/*
 * Dialog listener that starts the chosen avatar source for a result.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The avatar's source: 0 the album, 1 the camera into UserInfoActivity.avatarFile(); both go on to
 * the crop.
 */
final class AvatarSourceListener implements DialogInterface.OnClickListener {
    private UserInfoActivity activity;

    AvatarSourceListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Index 0 picks an image from the media store's external images; every other index opens
        // the camera.
        if (which == 0) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI), UserInfoActivity.PHOTOALBUM);
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // EXTRA_OUTPUT points the camera at the file from UserInfoActivity.avatarFile(), so
            // the photo is written there. The PHOTOHRAPH request code marks this path apart from
            // PHOTOALBUM.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(UserInfoActivity.avatarFile()));
            activity.startActivityForResult(intent, UserInfoActivity.PHOTOHRAPH);
        }
    }
}
