package com.bralatix.login.selectCountry;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search box of the country and club lists: an EditText whose callers read its text and watch
 * it change.
 */
public class ClearEditText extends EditText
{
	public ClearEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
