/*
 * Dialog that shows the note delete layout in the Translucent_NoTitle style. deleteLayout stays
 * null until onCreate runs, which Dialog does on the first show(), so callers must show the dialog
 * before setting its listener.
 */
package com.bralatix.MyInformation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.rocomo.R;

public final class DeleteNoteDialog extends Dialog {
    public RelativeLayout deleteLayout;
    
    public DeleteNoteDialog(Context context) {
        super(context, R.style.Translucent_NoTitle);
    }
    
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_note_delete_dialog);
		deleteLayout=(RelativeLayout)findViewById(R.id.deleteLayout);
	}
}
