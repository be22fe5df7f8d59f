/*
 * Copies the text of the message at the long-pressed position into the input field, then closes
 * the shared dialog; the adapter and position come from the UserNoteLongClickListener that created
 * it.
 */
package com.bralatix.MyInformation;

import android.view.View;

final class CopyUserNoteClickListener implements View.OnClickListener {
    private UserNoteLongClickListener listener;

    CopyUserNoteClickListener(final UserNoteLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(final View v) {
        listener.adapter.activity.inputEdit.setText(listener.adapter.activity.messages.get(listener.position).getMessageContent());
        listener.adapter.activity.deleteDialog.dismiss();
    }
}
