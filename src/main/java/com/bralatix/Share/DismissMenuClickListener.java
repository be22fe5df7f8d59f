/*
 * Closes the adapter's loadingDialog on click and leaves the shares and the list untouched.
 */
package com.bralatix.Share;

import android.view.View;

final class DismissMenuClickListener implements View.OnClickListener
{
	private ShareAdapter adapter;

	DismissMenuClickListener(ShareAdapter adapter)
	{
		this.adapter = adapter;
	}

	public final void onClick(View v)
	{
		this.adapter.loadingDialog.dismiss();
	}
}
