/*
 * A translucent dialog with no title, shared by the message list, holding one tappable row and its
 * label. The long-click listeners set the label text and the row's click action each time they
 * show it.
 */
package com.bralatix.MyInformation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rocomo.R;

/**
 * 用户消息列表删除消息Dialog
 *
 */
public final class DeleteNoteDialog3 extends Dialog {
	/**
	 * Layout 删除用户消息
	 */
    public RelativeLayout deleteLayout;

	/**
	 * 按钮文字
	 */
    public TextView buttonTextView;

	/**
	 * C'tor
	 * 
	 * @param context Context
	 */
	public DeleteNoteDialog3(final Context context) {
		super(context, R.style.Translucent_NoTitle);
	}

	/**
	 * deleteLayout and buttonTextView stay null until this runs, which happens when the dialog is
	 * first shown, so callers must show the dialog before they touch either field.
	 */
	@Override
	protected final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myinformation_note_delete_dialog);
		deleteLayout = (RelativeLayout) findViewById(R.id.deleteLayout);
		buttonTextView = (TextView) findViewById(R.id.buttonTextView);
	}
}
