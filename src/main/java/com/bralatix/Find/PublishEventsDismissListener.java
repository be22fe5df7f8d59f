/*
 * Sets the publish activity's window alpha back to 1 when a popup closes, so any dimming applied
 * while it was shown is removed.
 */
package com.bralatix.Find;

import android.view.WindowManager;
import android.widget.PopupWindow;

final class PublishEventsDismissListener implements PopupWindow.OnDismissListener {

	private PublishEventsActivity activity;
	
	PublishEventsDismissListener(PublishEventsActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
	}

}
