/*
 * Dialog using the same layout as the buy dialog. On creation it stores its title, confirm and
 * cancel views in the activity's fields, so the activity can fill and wire them once the dialog is
 * shown.
 */
package com.bralatix.MyCars.MusicSetting;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.rocomo.R;

public final class TitleDialog extends AlertDialog {
    private MusicAlbumActivity activity;

    public TitleDialog(final MusicAlbumActivity activity, final Context context) {
        super(context, R.style.Translucent_NoTitle);
        this.activity = activity;
    }

    @Override
    protected final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.myinformation_dialog);
        // These fields are set only when onCreate runs, which happens after show().
        this.activity.dialogMessage = (TextView) this.findViewById(R.id.titleTv);
        this.activity.confirmButton = (TextView) this.findViewById(R.id.confirmTv);
        this.activity.cancelButton = (TextView) this.findViewById(R.id.cancleTv);
    }
}
