package com.bralatix.MyInformation;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.d;

	/**
	 * 更新说明绘制前调用，内容高度超过200dp时限制其容器高度
	 */
	final class WebViewHeightListener implements ViewTreeObserver.OnPreDrawListener {
		private CheckUpdateHandler owner;
		
		WebViewHeightListener(CheckUpdateHandler activity2) {
			owner = activity2;
		}

		/**
		 * Waits until the WebView reports a nonzero height. If it is taller than 200dp,
		 * contentLayout is capped at that height. The listener then removes itself so this runs
		 * only once. Draws go ahead until then; the pass that resizes is cancelled.
		 */
		public final boolean onPreDraw() {
			int measuredHeight = owner.activity.updateDialog.webView.getMeasuredHeight();
			
			if (measuredHeight != 0) {
				int maxHeight = d.b(owner.activity, 200.0F);
				StringBuilder localStringBuilder = new StringBuilder("height");
				int contentHeight = owner.activity.updateDialog.contentLayout.getHeight();
				localStringBuilder.append(contentHeight);
				if (measuredHeight > maxHeight) {
					LinearLayout.LayoutParams localLayoutParams2 = new LinearLayout.LayoutParams(-1 , -2);
					localLayoutParams2.width = -1;
					localLayoutParams2.height = maxHeight;
					owner.activity.updateDialog.contentLayout.setLayoutParams(localLayoutParams2);
				} 
				owner.activity.updateDialog.webView.getViewTreeObserver()
						.removeOnPreDrawListener(this);
			}
			return measuredHeight == 0;
		}
	}
