/*
 * Click listener that ignores every click; its onClick body is empty.
 */
package com.bralatix.Share;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
	
	}

}
