/*
 * Translucent, title-less dialog for entering a car's new name. Its onCreate inflates
 * mycar_input_dialog and stores the confirm, cancel and name views in CarManagerActivity's fields.
 * Those fields therefore refer to this dialog's views only after the dialog has been created, for
 * example after show().
 */
package com.bralatix.MyCars;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.rocomo.R;

/**
 * 车辆管理新名字输入弹出框
 * 
 */
public final class CarManagerInputDialog extends Dialog {
	
	private CarManagerActivity activity;
	
	private TextView titleView;

	public CarManagerInputDialog(CarManagerActivity paramActivity,
			Context ctx) {
		super(ctx, R.style.Translucent_NoTitle);
		this.activity = paramActivity;
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mycar_input_dialog);
		
		titleView = (TextView) findViewById(R.id.titleTv);
		activity.confirmTextView = (TextView) findViewById(R.id.confirmTv);
		activity.cancelTextView = (TextView) findViewById(R.id.cancleTv);
		activity.nameEditText = (EditText) findViewById(R.id.nameEt);
		titleView.setText(R.string.mycar_manager_inputDialog_title);
	}

}
