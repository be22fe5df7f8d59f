/*
 * Turns an error number into a severity level and shows the matching dialog. onIndexSelected
 * stores the number in state and the level in level. It then builds the text through
 * buildErrorMessage from sixteen strings loaded in the constructor. Levels 1 to 5 open a
 * ConfirmDialog whose confirm button starts ServiceAddProblemActivity with level and state, and
 * whose cancel button dismisses it. Level 6 opens a PayProgressDialog with a single dismiss
 * button. Any unmapped number ends at level 7 with no dialog.
 */
package com.bralatix.MyCars;

import android.content.Context;
import android.view.ViewGroup;

import com.bralatix.ui.dialog.ConfirmDialog;
import com.bralatix.util.PayProgressDialog;
import com.rocomo.R;

/** 错误管理器 */
public final class CheckErrorManager implements IndexSelectListener
{
	public static CheckErrorManager instance;
	
	Context context;
	
	/**
	 * Is 0 only until the first onIndexSelected call, because that call turns 0 into 7.
	 */
	int level = 0;// 级别
	/**
	 * The last error number received, which ErrorDialogConfirmListener sends on as mErrorId.
	 */
	int state;// 错误消息号
	
	/**
	 * The most recent ConfirmDialog; both button listeners dismiss whatever this field holds at
	 * click time.
	 */
	ConfirmDialog dialog;
	
	public CheckErrorManager(Context context)
	{
		this.context = context;
		
		// The array must have at least sixteen entries, or this constructor throws
		// ArrayIndexOutOfBoundsException.
		String[] messages = this.context.getResources().getStringArray(R.array.mycar_check_L6_errors);
		this.errorMessage0 = messages[0];
		this.errorMessage1 = messages[1];
		this.errorMessage2 = messages[2];
		this.errorMessage3 = messages[3];
		this.errorMessage4 = messages[4];
		this.errorMessage5 = messages[5];
		this.errorMessage6 = messages[6];
		this.errorMessage7 = messages[7];
		this.errorMessage8 = messages[8];
		this.errorMessage9 = messages[9];
		this.errorMessage10 = messages[10];
		this.errorMessage11 = messages[11];
		this.errorMessage12 = messages[12];
		this.errorMessage13 = messages[13];
		this.errorMessage14 = messages[14];
		this.errorMessage15 = messages[15];
	}
	
	/**
	 * Synchronized so that state and level are always written as a pair. For example, index 21
	 * gives level 3 and a ConfirmDialog with errorMessage7 plus the repairs line. Index 20 gives
	 * level 6 and a PayProgressDialog with errorMessage6 alone. Index 5 matches no branch and ends
	 * at level 7.
	 */
	@Override public final synchronized void onIndexSelected(int index)
	{
		this.state = index;
		
		if(this.state == 1
			|| this.state == 2)
			this.level = 1;
		else if(this.state == 17
			|| this.state == 23
			|| this.state == 25
			|| this.state == 26
			|| this.state == 31
			|| this.state == 32)
			this.level = 2;
		else if(this.state == 21)
			this.level = 3;
		else if(this.state == 18
			|| this.state == 19)
			this.level = 4;
		else if(this.state == 3
			|| this.state == 36)
			this.level = 5;
		else if(this.state == 20
			|| this.state == 22
			|| this.state == 27)
			this.level = 6;
		else
			this.level = 0;
		
		
		// Levels 1 to 5 share one dialog type; only level 6 uses the progress-style dialog.
		if(0 < this.level && this.level <= 5)
		{
			this.dialog = new ConfirmDialog(this.context);
			dialog.show();
			dialog.titleView.setText(this.buildErrorMessage());
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.confirmView.setOnClickListener(new ErrorDialogConfirmListener(this));
			dialog.cancelView.setOnClickListener(new ErrorDialogCancelListener(this));
			// Dismissing this dialog triggers no extra action.
			dialog.setOnDismissListener(new NoOpDismissListener());
		}
		else if(this.level == 6)
		{
			PayProgressDialog dialog = new PayProgressDialog(this.context);
			
			dialog.show();
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			dialog.messageTextView.setText(this.buildErrorMessage());
			dialog.confirmButton.setOnClickListener(new DialogDismissClickListener(dialog));
			dialog.setOnDismissListener(new DialogDismissListener());
		}
		else if (this.level == 0)
		{
			// Marks a number with no mapping, which leaves this method without showing a dialog.
			this.level = 7;
		}
	}
	
	/** 根据错误号表获取错误消息 */
	private String buildErrorMessage()
    {
		// A number without a case below returns this empty string.
		String errorString = "";
		
		switch(this.state)
		{
			case 1:
				// Most cases return the array entry, a newline and the repairs string.
				errorString = this.errorMessage0 + "\n" + this.context.getString(R.string.mycar_check_repairs);
				break;
			case 2:
				errorString = this.errorMessage1 + "\n" + this.context.getString(R.string.mycar_check_repairs);
				break;
			case 3:
				errorString = this.errorMessage2 + "\n" + this.context.getString(R.string.mycar_check_repairs);
				break;
				
				
			case 17:
				errorString = this.errorMessage3 + "\n" + this.context.getString(R.string.mycar_check_repairs);
				break;
			case 18:
				errorString = this.errorMessage4 + "\n" + this.context.getString(R.string.mycar_check_repairs);
				break;
			case 19:
				errorString = this.errorMessage5 + "\n" + this.context.getString(R.string.mycar_check_repairs);
				break;
			// Cases 20, 22 and 27, the level-6 numbers, return the array entry alone, without the
			// repairs line.
			case 20:
				errorString = errorMessage6;
				break;
			case 21:
				errorString = this.errorMessage7 + "\n" + this.context.getString(R.string.mycar_check_repairs);
				break;
			case 22:
				errorString = errorMessage8;
				break;
			case 23:
				errorString = this.errorMessage9 + "\n" + this.context.getString(R.string.mycar_check_repairs);
				break;
			case 25:
				errorString = this.errorMessage10 + "\n" + this.context.getString(R.string.mycar_check_repairs);
				break;
			case 26:
				errorString = this.errorMessage11 + "\n" + this.context.getString(R.string.mycar_check_repairs);
				break;
			// The mapping is not sequential: 27 uses entry 15, while 30 to 32 use entries 12 to
			// 14.
			case 27:
				errorString = this.errorMessage15;
				break;
			case 30:
				errorString = this.errorMessage12 + "\n" + this.context.getString(R.string.mycar_check_repairs);
				break;
			case 31:
				errorString = this.errorMessage13 + "\n" + this.context.getString(R.string.mycar_check_repairs);
				break;
			case 32:
				errorString = this.errorMessage14 + "\n" + this.context.getString(R.string.mycar_check_repairs);
				break;
		}
		
	    return errorString;
    }
	
	/**
	 * These fields hold entries 0 to 15 of the string array, in order, filled by the constructor.
	 */
	private String errorMessage0;
	private String errorMessage1;
	private String errorMessage2;
	private String errorMessage3;
	private String errorMessage4;
	private String errorMessage5;
	private String errorMessage6;
	private String errorMessage7;
	private String errorMessage8;
	private String errorMessage9;
	private String errorMessage10;
	private String errorMessage11;
	private String errorMessage12;
	private String errorMessage13;
	private String errorMessage14;
	private String errorMessage15;
}
