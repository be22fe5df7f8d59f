package com.bralatix.club;

import android.widget.PopupWindow;

/**
 * Nothing to undo when the add/search menu closes.
 */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
	public final void onDismiss() {
	}
}
