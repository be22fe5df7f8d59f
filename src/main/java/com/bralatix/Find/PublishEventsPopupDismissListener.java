/*
 * Restores full opacity of the publish activity's window when its popup is dismissed, by writing
 * alpha 1 back into the window attributes.
 */
package com.bralatix.Find;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PublishEventsPopupDismissListener implements PopupWindow.OnDismissListener {

	private PublishEventsActivity activity;

	PublishEventsPopupDismissListener(PublishEventsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 1f;
		activity.getWindow().setAttributes(params);
	}

}
