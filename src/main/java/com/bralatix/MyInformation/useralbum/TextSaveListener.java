/*
 * Saves the dialog input's text under the key given at construction, through the activity's save,
 * with surrounding whitespace trimmed.
 */
package com.bralatix.MyInformation.useralbum;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * 保存输入框里的一项资料
 */
final class TextSaveListener implements DialogInterface.OnClickListener {
    private UserInfoActivity activity;
    private String key;
    private EditText input;

    TextSaveListener(UserInfoActivity activity, String key, EditText input) {
        this.activity = activity;
        this.key = key;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is not checked, so any button wired to this listener saves.
        activity.save(key, input.getText().toString().trim());
    }
}
