/*
 * Shows a dialog using the translucent no-title theme passed to the superclass, and sets its
 * content to the note-delete layout when the dialog is first created.
 */
package com.bralatix.MyInformation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.rocomo.R;

/**
 * 删除消息弹窗
 */
public final class DeleteNoteDialog2 extends Dialog{
	public DeleteNoteDialog2(Context context) {
		super(context,R.style.Translucent_NoTitle);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinformation_note_delete_dialog);
        findViewById(R.id.deleteLayout);
    }
}
