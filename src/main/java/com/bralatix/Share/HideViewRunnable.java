/*
 * When run, hides the given text view with GONE, so it no longer takes up layout space.
 */
package com.bralatix.Share;

import android.view.View;
import android.widget.TextView;

final class HideViewRunnable implements Runnable
{
	private TextView textView;

	HideViewRunnable(TextView textView)
	{
		this.textView = textView;
	}

	public final void run()
	{
		this.textView.setVisibility(View.GONE);
	}
}
