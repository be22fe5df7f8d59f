/*
 * Caps the height of the update dialog's description area once its WebView has been measured, then
 * removes itself. MainHandler registers it when the description is shown.
 */
package com.bralatix.fragment;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

final class PreDrawResizer implements ViewTreeObserver.OnPreDrawListener {
    private MainHandler handler;

    PreDrawResizer(MainHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onPreDraw() {
        int conHeight = handler.activity.updateDialog.webView
                .getMeasuredHeight();
        if (conHeight != 0) {
            int maxHeight = com.handmark.pulltorefresh.library.d.b(handler.activity,
                    200.0F);

            // limit the description area to the maximum height
            if (conHeight > maxHeight) {

             	// Example: a WebView measuring 900 against a maxHeight of 600 gets its container
             	// set to 600 high; one measuring 400 is left as laid out.
             	LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
               			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
               	
               	linearParams.width = LinearLayout.LayoutParams.FILL_PARENT;
               	linearParams.height = maxHeight;
               	handler.activity.updateDialog.contentLayout
                        .setLayoutParams(linearParams);
			}

			ViewTreeObserver obs = handler.activity.updateDialog.webView
					.getViewTreeObserver();
			// Removed after the first nonzero measurement, whether or not the height was capped,
			// so the cap is applied once.
			obs.removeOnPreDrawListener(this);
		}
		// Draws go ahead until the content is measured; the pass that resizes it is cancelled.
		return conHeight == 0;
	}
}
