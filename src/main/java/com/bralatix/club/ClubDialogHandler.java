/*
 * Handler for the club chat screen that maps message codes to actions: 886 closes the screen, 1
 * reloads messages, 0 calls listView.p(), and 79 inserts a mention of a name into the input box
 * and shows the keyboard.
 */
package com.bralatix.club;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;

final class ClubDialogHandler extends Handler {
    private ClubDialogActivity activity;

    ClubDialogHandler(ClubDialogActivity paramClubDialogActivity) {
        activity = paramClubDialogActivity;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 886:
                this.activity.finish();
                break;
            case 1:
                this.activity.loadMessages();
                break;
            case 0:
                this.activity.listView.p();
                break;
            case 79:
                // inserts "@name " at the cursor and opens the keyboard
                String str;
                // Text is inserted at the start of the current selection, so any selected text is
                // kept and the mention goes before it.
                int location = this.activity.dialogueEditText.getSelectionStart();
                Editable localEditable = this.activity.dialogueEditText.getText();
                // With a null obj no text is added, but focus and the keyboard still follow.
                if (paramMessage.obj != null) {
                    str = (String) paramMessage.obj;
                    localEditable.insert(location, "@" + str + " ");
                }
                this.activity.dialogueEditText.requestFocus();
                ((InputMethodManager) this.activity.getSystemService("input_method")).showSoftInput(this.activity.dialogueEditText, 2);
                break;
        }
        super.handleMessage(paramMessage);
    }
}
