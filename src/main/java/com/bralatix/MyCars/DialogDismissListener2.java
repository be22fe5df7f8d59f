/*
 * Dismisses the host's passwordDialog when the view this listener is attached to is clicked.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.view.View.OnClickListener;

final class DialogDismissListener2 implements OnClickListener {
	private CarConnectionActivity host;

	DialogDismissListener2(CarConnectionActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.passwordDialog.dismiss();
	}
}
