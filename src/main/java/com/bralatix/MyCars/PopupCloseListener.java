/*
 * Dismisses the host's firmwareDialog on click, taking the host directly rather than through a
 * parent listener.
 */
package com.bralatix.MyCars;

import android.view.View;
import android.view.View.OnClickListener;

final class PopupCloseListener implements OnClickListener {
	private CarConnectionActivity host;

	PopupCloseListener(CarConnectionActivity host) {
		this.host = host;
	}

	@Override
	public void onClick(View v) {
		host.firmwareDialog.dismiss();
	}
}
