/*
 * Runnable that sets its TextView to GONE, so the view is hidden and takes no layout space.
 */
package com.bralatix.Share;

import android.view.View;
import android.widget.TextView;

final class HideViewRunnable2 implements Runnable
{
	private TextView textView;
	
	HideViewRunnable2(TextView textView)
	{
		this.textView = textView;
	}
	
	@Override
	public void run()
	{
		textView.setVisibility(View.GONE);
	}

}
