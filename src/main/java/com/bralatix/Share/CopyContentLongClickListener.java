/*
 * On a long press, shows a dialog themed with AlertDialogCustom that offers one copy entry, and
 * hands the choice to CopyContentDialogListener. That listener reads the adapter and share from
 * this object's package-visible fields.
 */
package com.bralatix.Share;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.bralatix.javaBean.Share.ShareData;
import com.rocomo.R;

final class CopyContentLongClickListener implements View.OnLongClickListener
{
    final ShareAdapter adapter;
    final ShareData share;

    CopyContentLongClickListener(ShareAdapter adapter, ShareData share) {
        this.adapter = adapter;
        this.share = share;
    }

    public final boolean onLongClick(View v) {
        String[] buttons = new String[]{this.adapter.activity.getString(R.string.copytobroad)};
        AlertDialog dialog = new AlertDialog.Builder(new ContextThemeWrapper(this.adapter.activity, R.style.AlertDialogCustom)).setItems(buttons,
                new CopyContentDialogListener(this)).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Returning false reports the long press as not consumed, so the view may still handle the
        // touch as an ordinary click.
        return false;
    }
}
