/*
 * Passes a click on the cancel view to the dialog's callback onCancel, or does nothing if no
 * callback is set. This listener does not dismiss the dialog.
 */
package com.bralatix.ui.dialog;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private ConfirmDialog dialog;

    CancelClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        if (dialog.listener != null) {
            dialog.listener.onCancel();
        }
    }
}
