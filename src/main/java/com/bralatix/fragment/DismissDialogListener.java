/*
 * Closes the update dialog when its cancel button is clicked, reaching the dialog through the
 * MainHandler that attached this listener.
 */
package com.bralatix.fragment;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    private MainHandler handler;

    DismissDialogListener(MainHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onClick(View v) {
        handler.activity.updateDialog.dismiss();
    }
}
