/*
 * Acts on the choice made in the dialog built by CopyContentLongClickListener. Index 0, the only
 * entry that dialog offers, puts the owning share's content on the system clipboard as plain text;
 * other indexes do nothing.
 */
package com.bralatix.Share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;

final class CopyContentDialogListener implements DialogInterface.OnClickListener {
    private CopyContentLongClickListener owner;

    CopyContentDialogListener(CopyContentLongClickListener owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                ClipboardManager clipboard = (ClipboardManager) this.owner.adapter.activity.getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("Copied Text", this.owner.share.getShareContent());
                clipboard.setPrimaryClip(clip);
        }
    }
}
