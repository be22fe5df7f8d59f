/*
 * Pre-draw hook that waits until the header has been measured, then limits the height of its
 * content once and unregisters itself.
 */
package com.bralatix.MyInformation;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.d;

final class HeaderHeightListener implements ViewTreeObserver.OnPreDrawListener {
	private DialogHost host;
	
	HeaderHeightListener(DialogHost host) {
		this.host=host;
	}

    // Caps the content height at 200dp once the header has been measured
    @Override
    public final boolean onPreDraw() {
        int height = host.header.headerHolder.headerView.getMeasuredHeight();
        // A height of zero means the view is not measured yet; returning true lets this frame draw
        // and keeps the listener for the next pass.
        if (height == 0) {
            return true;
        }
        int max = d.b(host.header, 200.0F);
        if (height > max) {
        	LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
    				ViewGroup.LayoutParams.MATCH_PARENT,
    				ViewGroup.LayoutParams.WRAP_CONTENT);
    		lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
    		// For example, if d.b returns 600 and the header measures 900, headerContent gets
    		// height 600; shorter headers keep their size.
    		lp.height = max;
            host.header.headerHolder.headerContent.setLayoutParams(lp);
        }
        host.header.headerHolder.headerView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Returning false cancels this drawing pass, so the next pass uses the new layout
        // parameters.
        return false;
    }
}
