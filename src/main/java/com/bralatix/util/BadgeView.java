package com.bralatix.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A small count badge (unread messages on a club row): setText, then refresh and show; hide takes
 * it away.
 */
public class BadgeView extends TextView
{
	public BadgeView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void show()
	{
		setVisibility(View.VISIBLE);
	}

	public void hide()
	{
		setVisibility(View.GONE);
	}

	public void refresh()
	{
		invalidate();
	}
}
